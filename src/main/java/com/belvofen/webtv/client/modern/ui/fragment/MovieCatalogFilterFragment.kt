/*
 * Shows a Leanback browse screen of movies grouped by one kind of filter: category, genre,
 * language or country. It reads the filter kind and a preselected item id from its arguments and
 * passes the kind to the view model. It then follows the model's state stream to switch between
 * loading, error and content views. Each content group becomes a MoviesRow page, which the
 * registered factory turns into a six-column grid of that group's movies. Clicking a movie in the
 * grid opens its details.
 */
package com.belvofen.webtv.client.modern.ui.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.leanback.app.BrowseSupportFragment
import androidx.leanback.app.VerticalGridSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.PageRow
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.leanback.widget.VerticalGridPresenter
import androidx.lifecycle.ViewModelProviders
import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.api.entities.dictionary.country.Country
import com.belvofen.webtv.client.api.entities.dictionary.language.Language
import com.belvofen.webtv.client.modern.model.MovieCatalogFilterViewModel
import com.belvofen.webtv.client.modern.presenter.VideoTitlePresenter
import com.belvofen.webtv.client.modern.util.add
import com.belvofen.webtv.client.modern.util.bundleOf
import com.belvofen.webtv.client.modern.util.ui.MultiStateBrowseFragment
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

class MovieCatalogFilterFragment : MultiStateBrowseFragment() {

    companion object {

        const val EXTRA_TYPE = "item_type"
        const val EXTRA_ID = "item_id"

        const val TYPE_CATEGORY = 0
        const val TYPE_GENRE = 1
        const val TYPE_LANGUAGE = 2
        const val TYPE_COUNTRY = 3

        /**
         * The type must be one of the TYPE_ constants, because onCreate throws
         * IllegalArgumentException for any other value; the id is matched against group ids to
         * choose the first selected row.
         */
        fun create(type: Int, id: String): MovieCatalogFilterFragment {
            return MovieCatalogFilterFragment().apply {
                arguments = bundleOf(
                        EXTRA_TYPE to type,
                        EXTRA_ID to id
                )
            }
        }
    }

    private val model: MovieCatalogFilterViewModel by lazy { ViewModelProviders.of(this).get(MovieCatalogFilterViewModel::class.java) }
    private val adapter = ArrayObjectAdapter(ListRowPresenter(1))
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showLoading()

        // Lets the browse host build a page fragment through the factory whenever a MoviesRow from
        // the adapter is selected.
        mainFragmentRegistry.registerFragment(MoviesRow::class.java, factory)
        setOnSearchClickedListener {
            add(SearchFragment.create(SearchFragment.FIND_MOVIES))
        }
        setAdapter(adapter)

        val selectedItemId = arguments?.getString(EXTRA_ID)
        // A missing EXTRA_TYPE falls back to TYPE_CATEGORY, but a null arguments bundle gives a
        // null typeId, which reaches the else branch and throws.
        val typeId = arguments?.getInt(EXTRA_TYPE, TYPE_CATEGORY)
        val type = when (typeId) {
            TYPE_CATEGORY -> Category::class
            TYPE_GENRE -> Genre::class
            TYPE_LANGUAGE -> Language::class
            TYPE_COUNTRY -> Country::class
            else -> throw IllegalArgumentException("Unknown type: $typeId")
        }

        model.setFilterBy(type)
        disposables += model.state.subscribe {
            when (it) {
                is MovieCatalogFilterViewModel.LoadingState -> showLoading()
                is MovieCatalogFilterViewModel.ErrorState -> showError(it.error)
                is MovieCatalogFilterViewModel.ContentState -> {
                    showContent()
                    // Each content entry pairs a group entity with its movies. The header text
                    // comes from a field that depends on the entity class, for example commonName
                    // for a Country. An entity of any other class yields null and is dropped by
                    // filterNotNull.
                    this.adapter.setItems(it.content.map {
                        val header = when (val item = it.first) {
                            is Category -> HeaderItem(item.title)
                            is Genre -> HeaderItem(item.title)
                            is Language -> HeaderItem(item.name)
                            is Country -> HeaderItem(item.commonName)
                            else -> null
                        }
                        if (header != null) MoviesRow(header, it.second) else null
                    }.filterNotNull(), null)

                    // The result is -1 when no group id equals the requested id, and then the
                    // default selection stays in place.
                    val selectedPosition = it.content.indexOfFirst { (item, _) -> item.id == selectedItemId }
                    if (selectedPosition >= 0) {
                        setSelectedPosition(selectedPosition, false)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing disposes the state subscription, so later emissions no longer call showContent
        // or setItems on a destroyed fragment.
        disposables.clear()
    }

    private val factory = object : BrowseSupportFragment.FragmentFactory<Fragment>() {
        override fun createFragment(rowObj: Any?): Fragment {
            // Only MoviesRow is registered with this factory, so the cast relies on that
            // registration; the grid's title repeats the row header's name.
            return (rowObj as MoviesRow).let { row ->
                VerticalMoviesGridFragment.create(row.movies).also {
                    it.title = row.headerItem.name
                }
            }
        }
    }

    /**
     * Carries the group's movies next to its header so the factory can build the grid without
     * asking the model again.
     */
    class MoviesRow(headerItem: HeaderItem, val movies: List<VideoTitle>) : PageRow(headerItem)

    class VerticalMoviesGridFragment : VerticalGridSupportFragment(), BrowseSupportFragment.MainFragmentAdapterProvider, OnItemViewClickedListener {

        companion object {
            fun create(movies: List<VideoTitle>) = VerticalMoviesGridFragment().apply {
                // Items are put into the adapter at creation, and onCreate later attaches that
                // same filled adapter to the grid.
                adapter.setItems(movies, null)
            }
        }

        private val adapter = ArrayObjectAdapter(VideoTitlePresenter())
        private var mainFragmentAdapter: BrowseSupportFragment.MainFragmentAdapter<Fragment>? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            gridPresenter = VerticalGridPresenter().apply {
                numberOfColumns = 6
            }
            setOnItemViewClickedListener(this)
            setAdapter(adapter)
        }

        /**
         * Clicks on anything other than a VideoTitle are ignored.
         */
        override fun onItemClicked(itemViewHolder: Presenter.ViewHolder?, item: Any?, rowViewHolder: RowPresenter.ViewHolder?, row: Row?) {
            if (item is VideoTitle) {
                add(MovieDetailsFragment.create(item.id))
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun getMainFragmentAdapter(): BrowseSupportFragment.MainFragmentAdapter<Fragment> {
            // Creates the adapter on first request and returns the same instance on every later
            // call.
            if (mainFragmentAdapter == null)
                mainFragmentAdapter = BrowseSupportFragment.MainFragmentAdapter(this)
            return mainFragmentAdapter!!
        }
    }
}
