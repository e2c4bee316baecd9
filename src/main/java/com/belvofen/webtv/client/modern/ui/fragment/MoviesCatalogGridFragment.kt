/*
 * Shows movie playlists as leanback page rows with the headers hidden, and gives each row a
 * vertical grid of that playlist's video titles. The outer fragment watches its view model for
 * playlists, rebuilds its rows on each list, and registers a factory that turns a PlaylistRow into
 * a MoviesGridFragment before it assigns the adapter. The nested grid fragment hands its playlist
 * to its own view model. It feeds the movies into a load-more adapter and drives the load-more
 * item from the canLoadMore and isLoadingMore streams.
 */
package com.belvofen.webtv.client.modern.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.leanback.app.BrowseSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.PageRow
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.ViewModelProvider
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.modern.model.MoviesCatalogGridViewModel
import com.belvofen.webtv.client.modern.model.MoviesGridViewModel
import com.belvofen.webtv.client.modern.presenter.VideoTitlePresenter
import com.belvofen.webtv.client.modern.util.add
import com.belvofen.webtv.client.modern.util.bundleOf
import com.belvofen.webtv.client.modern.util.LoadMoreArrayObjectAdapter
import com.belvofen.webtv.client.modern.util.diff.SimpleDiffCallback
import com.belvofen.webtv.client.modern.util.ui.MultiStateBrowseFragment
import com.belvofen.webtv.client.modern.util.ui.MultiStateVerticalGridFragment
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.util.observe
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.belvofen.webtv.client.simple.util.toLiveData
import java.util.concurrent.TimeUnit

class MoviesCatalogGridFragment : MultiStateBrowseFragment() {
    companion object {
        /**
         * The playlist may be null here; it is stored under the "playlist" key that the playlist
         * getter reads back.
         */
        fun create(playlist: Playlist?): MoviesCatalogGridFragment {
            return MoviesCatalogGridFragment().apply {
                arguments = bundleOf("playlist" to playlist)
            }
        }
    }

    private val model by lazy { ViewModelProvider(this).get(MoviesCatalogGridViewModel::class.java) }

    /**
     * Yields null when there are no arguments or the stored value is not a Playlist, and then no
     * row is preselected.
     */
    private val playlist get() = arguments?.getSerializable("playlist") as? Playlist

    override val isPageRow: Boolean = true

    @Suppress("NAME_SHADOWING")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val adapter = ArrayObjectAdapter(ListRowPresenter(FocusHighlight.ZOOM_FACTOR_SMALL))

        // With the headers hidden, rows are reached only as pages through the registered fragment
        // factory.
        headersState = BrowseSupportFragment.HEADERS_HIDDEN

        mainFragmentRegistry.registerFragment(PlaylistRow::class.java, object : BrowseSupportFragment.FragmentFactory<Fragment>() {
            override fun createFragment(row: Any): Fragment {
                return MoviesGridFragment.create((row as PlaylistRow).playlist)
            }
        })

        this.adapter = adapter

        // Each emission replaces every row with no diff. If the fragment has lost its context, the
        // whole emission is dropped and the previous rows stay.
        model.playlists.toLiveData().observe(this) { playlists ->
            adapter.setItems(playlists.map { PlaylistRow(it, context ?: return@observe) }, null)
        }

        // Only the first playlist list is used, 200 ms after it arrives, to select the row equal
        // to the argument without smooth scrolling. For example, a match at index 2 calls
        // setSelectedPosition(2, false), while a null list or no match gives -1 and nothing is
        // selected.
        model.playlists.take(1).delay(200, TimeUnit.MILLISECONDS).toLiveData().observe(this) { playlists ->
            (playlists?.indexOf(playlist) ?: -1)
                .let { if (it >= 0) setSelectedPosition(it, false) }
        }

        // An error state offers model::onRefresh as its retry action.
        model.state.toLiveData().observe(this) { state ->
            when (state) {
                MoviesCatalogGridViewModel.ContentState -> showContent()
                MoviesCatalogGridViewModel.LoadingState -> showLoading()
                is MoviesCatalogGridViewModel.ErrorState -> showError(state.error, model::onRefresh)
            }
        }
    }

    /**
     * The header title is resolved from the given context when the row is built.
     */
    class PlaylistRow(
        val playlist: Playlist,
        context: Context
    ) : PageRow(HeaderItem(playlist.getTitle(context)))

    class MoviesGridFragment : MultiStateVerticalGridFragment(MoviesGridViewModel.SPAN_COUNT),
        OnItemViewClickedListener, OnItemViewSelectedListener {
        companion object {
            fun create(playlist: Playlist): MoviesGridFragment {
                return MoviesGridFragment().apply {
                    arguments = bundleOf("playlist" to playlist)
                }
            }
        }

        val model by lazy { ViewModelProvider(this).get(MoviesGridViewModel::class.java) }

        /**
         * Unlike the outer getter, this is a hard cast, so the fragment must be built through
         * create with a non-null playlist.
         */
        private val playlist get() = arguments?.getSerializable("playlist") as Playlist

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)

            val adapter = LoadMoreArrayObjectAdapter(VideoTitlePresenter())
            this.adapter = adapter

            // Needs an attached context, because the cast is unchecked.
            title = "${playlist.getTitle(context!!)} ${getString(R.string.movies)}"

            onItemViewClickedListener = this
            setOnItemViewSelectedListener(this)

            setOnSearchClickedListener {
                add(SearchFragment.create(SearchFragment.FIND_MOVIES))
            }

            // Loading starts here, and onRetry repeats the same call.
            model.setPlaylist(playlist)

            // Only the error and empty states are shown here; every other state leaves the current
            // view as it is.
            model.state.toLiveData().observe(this) { state ->
                when (state) {
                    is MoviesGridViewModel.ErrorState -> showError(state.error)
                    MoviesGridViewModel.EmptyState -> showEmpty()
                    else -> Unit
                }
            }

            model.movies.toLiveData().observe(this) { adapter.setItems(it, SimpleDiffCallback) }
            // A null value counts as false and hides the load-more item.
            model.canLoadMore.toLiveData().observe(this) { adapter.loadMoreItem.isVisible = it == true }
            model.isLoadingMore.toLiveData().observe(this) { adapter.loadMoreItem.isLoading = it == true }
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)

            val grid = view.findViewById<VerticalGridView>(R.id.browse_grid)

            // Selecting position 0 first lets the focus loop below target the first card.
            grid.setSelectedPosition(0)

            // Retry until the first grid item has been laid out, then focus it
            view.post(object : Runnable {
                // The grid's child 0 is the first laid-out row view and its child 0 is the first
                // card. If either is missing, the runnable reposts itself every 300 ms with no
                // limit.
                override fun run() {
                    (grid.getChildAt(0) as? ViewGroup)
                        ?.getChildAt(0)
                        ?.postRequestFocus()
                        ?: view.postDelayed(this, 300)
                }
            })
        }

        override fun onItemSelected(
            itemViewHolder: Presenter.ViewHolder?,
            item: Any?, rowViewHolder: RowPresenter.ViewHolder?, row: Row?
        ) {
            if (item is VideoTitle) {
                // Shows the title's first background path, or clears the background when the title
                // has none or the item is not a VideoTitle, such as the load-more item.
                loadBackground(item.backgrounds.firstOrNull()?.path)
            } else {
                loadBackground(null)
            }
        }

        override fun onCreateEmptyView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            return inflater.inflate(R.layout.view_state_movies_empty, container, false)
        }

        override fun onItemClicked(
            itemViewHolder: Presenter.ViewHolder?,
            item: Any?,
            rowViewHolder: RowPresenter.ViewHolder?,
            row: Row?
        ) {
            // A click on the load-more item asks the model for the next page; clicks on other item
            // types do nothing.
            when (item) {
                is VideoTitle -> add(MovieDetailsFragment.create(item.id))
                is LoadMoreArrayObjectAdapter.LoadMoreItem -> model.loadMore()
            }
        }

        /**
         * Retry reloads by setting the same playlist again.
         */
        override fun onRetry() {
            model.setPlaylist(playlist)
        }
    }
}
