package com.belvofen.webtv.client.sharedui

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.paging.PagedList
import androidx.paging.PositionalDataSource
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.SubpixelTextView
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogCatalogCategoryBinding
import com.belvofen.webtv.client.databinding.ViewFutureSettingsItemBinding
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog.CatalogCategory
import com.belvofen.webtv.client.future.ui.fragment.settings.BasicListItem
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PresenterLayerTest {

    private val context = RuntimeEnvironment.getApplication().apply { setTheme(R.style.AppTheme) }

    private fun info(position: Int, count: Int) = object : ItemPresenter.ItemInfo {
        override val itemPosition = position
        override val itemCount = count
    }

    private val categoryPresenter =
        ItemPresenter.builder<ViewFuturePlaybackCatalogCatalogCategoryBinding, CatalogCategory>().build()

    @Test
    fun builderPresenterInflatesBindsAndReportsClicks() {
        val clicks = mutableListOf<Pair<BasicListItem, Int>>()
        val presenter = ItemPresenter.builder<BasicListItem, ViewFutureSettingsItemBinding>()
            .setOnItemClickListener { _, item, info -> clicks += item to info.itemPosition }
            .build()
        val item = BasicListItem("Language", "English")

        val view = presenter.onCreateView(LayoutInflater.from(context), FrameLayout(context))
        presenter.onBindView(view, item, info(2, 3))

        val texts = view.findTexts()
        assertEquals(listOf("Language", "English"), texts.map { it.text.toString() })
        assertEquals(View.VISIBLE, texts[1].visibility)
        view.performClick()
        assertEquals(listOf(item to 2), clicks)
        // the presenter takes its own item type only
        assertTrue(presenter.canPresent(item))
        assertFalse(presenter.canPresent(CatalogCategory.GENRES))
    }

    @Test
    fun adapterPicksThePresenterThatCanPresentEachItem() {
        val itemPresenter = ItemPresenter.builder<BasicListItem, ViewFutureSettingsItemBinding>().build()
        val adapter = RecyclerViewAdapter(context, itemPresenter, categoryPresenter)
        val recyclerView = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        var committed = false
        adapter.submit(listOf(CatalogCategory.GENRES, BasicListItem("Audio"), CatalogCategory.LANGUAGES)) { committed = true }
        waitFor { committed }
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        recyclerView.layout(0, 0, 1000, 2000)

        assertEquals(listOf(1, 0, 1), (0 until adapter.itemCount).map { adapter.getItemViewType(it) })
        val shown = (0 until recyclerView.childCount).map { recyclerView.getChildAt(it).findTexts().first().text.toString() }
        assertEquals(listOf("Genres", "Audio", "Languages"), shown)
    }

    @Test
    fun adapterFollowsTheSubmittedPagedList() {
        val all = CatalogCategory.values().toList()
        val source = object : PositionalDataSource<CatalogCategory>() {
            override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<CatalogCategory>) =
                callback.onResult(all.subList(0, params.requestedLoadSize), 0)

            override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<CatalogCategory>) =
                callback.onResult(all.drop(params.startPosition).take(params.loadSize))
        }
        val config = PagedList.Config.Builder().setPageSize(2).setInitialLoadSizeHint(2).setPrefetchDistance(1)
            .setEnablePlaceholders(false).build()
        val paged = PagedList.Builder(source, config).setFetchExecutor { it.run() }.setNotifyExecutor { it.run() }.build()
        val adapter = RecyclerViewAdapter(context, categoryPresenter)
        val recyclerView = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }

        adapter.submit(paged)
        // binding the items shown loads the next pages, which the adapter then shows too
        waitFor {
            recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
            recyclerView.layout(0, 0, 1000, 5000)
            adapter.itemCount == all.size
        }
        assertEquals(all, adapter.items)
    }

    @Test
    fun rowPresenterShowsTheRowsItsItemPresenterCanShow() {
        class CategoriesRow(override val items: List<CatalogCategory>) : Row<CatalogCategory>() {
            override val title = "Catalog"
        }
        val rowPresenter = Row.newPresenter(context, categoryPresenter)
        val row = CategoriesRow(listOf(CatalogCategory.CATEGORIES, CatalogCategory.COUNTRIES))
        assertTrue(rowPresenter.canPresent(row))
        assertFalse(rowPresenter.canPresent(object : Row<BasicListItem>() {
            override val title = "Settings"
            override val items = listOf(BasicListItem("Audio"))
        }))

        val view = rowPresenter.onCreateView(LayoutInflater.from(context), FrameLayout(context))
        rowPresenter.onBindView(view, row, info(0, 1))
        val grid = view.findViewById<RecyclerView>(R.id.row)
        val nested = grid.adapter as RecyclerViewAdapter
        waitFor { nested.itemCount == 2 }
        assertEquals(row.items, nested.items)
    }

    private fun View.findTexts(): List<TextView> = when (this) {
        is TextView -> listOf(this)
        is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).findTexts() }
        else -> emptyList()
    }.filter { it is SubpixelTextView || it.text.isNotEmpty() }
}
