/*
 * Exercises the presenter layer without starting the app: builder-made presenters, adapters that
 * mix presenters, paged lists and rows of nested lists. RecyclerViews are measured and laid out by
 * hand, so that holders are created and bound as they would be on screen. Adapter submissions
 * finish after the call returns, so tests wait for a commit callback or for the item count to
 * change.
 */
package com.belvofen.webtv.client.sharedui

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import androidx.paging.PositionalDataSource
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogCatalogCategoryBinding
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.ui.Section
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog.CatalogCategory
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
import org.robolectric.annotation.Config

// the presenter layer needs no app start, only the app's resources
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class PresenterLayerTest {

    /**
     * The themed application is what presenters inflate their layouts with.
     */
    private val context = RuntimeEnvironment.getApplication().apply { setTheme(R.style.AppTheme) }

    /**
     * Always in the RESUMED state, so LiveData observed with this owner delivers values right
     * away.
     */
    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override fun getLifecycle(): Lifecycle = registry
    }

    /**
     * A section with only a title and no items, which is enough to present.
     */
    private class TestSection(override val titleResId: Int) : Section<Any> {
        override val items: List<Any> = emptyList()
    }

    /**
     * Position and count as an adapter would pass them when binding.
     */
    private fun info(position: Int, count: Int) = object : ItemPresenter.ItemInfo {
        override val itemPosition = position
        override val itemCount = count
    }

    // the binding type first, as most callers write it
    private val categoryPresenter =
        ItemPresenter.builder<ViewFuturePlaybackCatalogCatalogCategoryBinding, CatalogCategory>().build()

    @Test
    fun builderPresenterInflatesBindsAndReportsClicks() {
        val clicks = mutableListOf<Pair<CatalogCategory, Int>>()
        // The item type is written first here. The shared presenter above writes the binding type
        // first.
        val presenter = ItemPresenter.builder<CatalogCategory, ViewFuturePlaybackCatalogCatalogCategoryBinding>()
            .setOnItemClickListener { _, item, info -> clicks += item to info.itemPosition }
            .build()

        val view = presenter.onCreateView(LayoutInflater.from(context), FrameLayout(context))
        // Binds at position 2 of 5, so the click must report 2.
        presenter.onBindView(view, CatalogCategory.GENRES, info(2, 5))

        // A category is shown as the text of its string resource.
        assertEquals(context.getString(R.string.genres), (view as TextView).text.toString())
        view.performClick()
        assertEquals(listOf(CatalogCategory.GENRES to 2), clicks)
        // the presenter takes its own item type only
        assertTrue(presenter.canPresent(CatalogCategory.COUNTRIES))
        // A section is not a CatalogCategory, so this presenter turns it down.
        assertFalse(presenter.canPresent(TestSection(R.string.movies)))
    }

    @Test
    fun adapterPicksThePresenterThatCanPresentEachItem() {
        val clicked = mutableListOf<Int>()
        // The click callback receives the adapter position of the section that was clicked.
        val sectionPresenter = Section.sectionPresenter(owner, MutableLiveData()) { _, position -> clicked += position }
        // The section presenter comes first (type 0) and the category presenter second (type 1).
        val adapter = RecyclerViewAdapter(context, sectionPresenter, categoryPresenter)
        val recyclerView = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        var committed = false
        // The callback runs when the new list has been committed to the adapter.
        adapter.submit(listOf(CatalogCategory.GENRES, TestSection(R.string.movies), CatalogCategory.LANGUAGES)) { committed = true }
        waitFor { committed }
        // A height of 2000 is enough for all three rows to be laid out as children.
        recyclerView.layoutFor(2000)

        // The two categories take the category presenter's type 1, and the section between them
        // takes type 0.
        assertEquals(listOf(1, 0, 1), (0 until adapter.itemCount).map { adapter.getItemViewType(it) })
        val shown = (0 until recyclerView.childCount).map { (recyclerView.getChildAt(it) as TextView).text.toString() }
        assertEquals(listOf(R.string.genres, R.string.movies, R.string.languages).map { context.getString(it) }, shown)
        // The section is the second child, so its click reports position 1.
        recyclerView.getChildAt(1).performClick()
        assertEquals(listOf(1), clicked)
    }

    @Test
    fun adapterFollowsTheSubmittedPagedList() {
        val all = CatalogCategory.values().toList()
        // Serves the enum values from position 0 in slices of the requested size.
        val source = object : PositionalDataSource<CatalogCategory>() {
            override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<CatalogCategory>) =
                callback.onResult(all.subList(0, params.requestedLoadSize), 0)

            override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<CatalogCategory>) =
                callback.onResult(all.drop(params.startPosition).take(params.loadSize))
        }
        // With pages of 2, a prefetch distance of 1 and no placeholders, the item count grows one
        // page at a time instead of showing every value at once.
        val config = PagedList.Config.Builder().setPageSize(2).setInitialLoadSizeHint(2).setPrefetchDistance(1)
            .setEnablePlaceholders(false).build()
        // Fetching and notifying run on the calling thread, so each page lands during the layout
        // that asked for it.
        val paged = PagedList.Builder(source, config).setFetchExecutor { it.run() }.setNotifyExecutor { it.run() }.build()
        val adapter = RecyclerViewAdapter(context, categoryPresenter)
        val recyclerView = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }

        adapter.submit(paged)
        // binding the items shown loads the next pages, which the adapter then shows too
        waitFor {
            recyclerView.layoutFor(5000)
            adapter.itemCount == all.size
        }
        // The adapter's items follow the paged list, in source order.
        assertEquals(all, adapter.items)
    }

    @Test
    fun rowPresenterShowsTheRowsItsItemPresenterCanShow() {
        class CategoriesRow(override val items: List<CatalogCategory>) : Row<CatalogCategory>() {
            override val title = "Catalog"
        }
        class SectionsRow(override val items: List<Section<Any>>) : Row<Section<Any>>() {
            override val title = "Sections"
        }
        // The untyped form accepts any row whose items the category presenter can show.
        val rowPresenter = Row.newPresenter(context, categoryPresenter)
        val row = CategoriesRow(listOf(CatalogCategory.CATEGORIES, CatalogCategory.COUNTRIES))
        assertTrue(rowPresenter.canPresent(row))
        // A row of sections is refused because the item presenter takes categories only.
        assertFalse(rowPresenter.canPresent(SectionsRow(listOf(TestSection(R.string.movies)))))
        // the typed form takes only rows of its type
        assertFalse(Row.newPresenter<SectionsRow>(context, categoryPresenter).canPresent(row))

        // The row's view holds a nested RecyclerView with id row, and binding gives it the row's
        // items.
        val view = rowPresenter.onCreateView(LayoutInflater.from(context), FrameLayout(context))
        rowPresenter.onBindView(view, row, info(0, 1))
        val nested = view.findViewById<RecyclerView>(R.id.row).adapter as RecyclerViewAdapter
        // The nested adapter's submission lands later, so the test waits for both items.
        waitFor { nested.itemCount == 2 }
        assertEquals(row.items, nested.items)
    }

    /**
     * Measures the view 1000 wide with an exact height, then lays it out. This makes the layout
     * manager create and bind as many children as fit.
     */
    private fun RecyclerView.layoutFor(height: Int) {
        measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1000, height)
    }
}
