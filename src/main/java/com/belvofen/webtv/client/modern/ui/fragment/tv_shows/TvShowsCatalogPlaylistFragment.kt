/*
 * Shows the TV shows of one playlist as a paged grid and reacts to the user's choices in it.
 * onCreate hands the playlist from the arguments to the view model, binds the model's adapter to
 * the grid and registers this fragment for click and selection events, and the model's state then
 * drives the empty and error views. Clicking a load-more item asks the model for more, clicking a
 * show opens its details, and selecting a title swaps the background.
 */
package com.belvofen.webtv.client.modern.ui.fragment.tv_shows

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.ViewModelProvider
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.modern.model.tv_shows.TvShowsPlaylistViewModel
import com.belvofen.webtv.client.modern.ui.fragment.SearchFragment
import com.belvofen.webtv.client.modern.util.LoadMoreArrayObjectAdapter
import com.belvofen.webtv.client.modern.util.add
import com.belvofen.webtv.client.modern.util.bundleOf
import com.belvofen.webtv.client.modern.util.ui.MultiStateVerticalGridFragment
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.util.observe
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.belvofen.webtv.client.simple.util.toLiveData

class TvShowsCatalogPlaylistFragment : MultiStateVerticalGridFragment(TvShowsPlaylistViewModel.COLUMN_COUNT), OnItemViewClickedListener, OnItemViewSelectedListener {

    companion object {

        /**
         * This is the only place the playlist is supplied; the playlist getter reads it back from
         * the "playlist" argument.
         */
        fun create(playlist: Playlist): TvShowsCatalogPlaylistFragment {
            return TvShowsCatalogPlaylistFragment().apply {
                arguments = bundleOf("playlist" to playlist)
            }
        }

    }

    /**
     * Read from the arguments on every access; the non-null cast throws if the fragment was not
     * built through create().
     */
    private val playlist: Playlist
        get() = arguments?.getSerializable("playlist") as Playlist

    /**
     * Scoped to this fragment, so the same model and its loaded items outlive configuration
     * changes.
     */
    private val model: TvShowsPlaylistViewModel by lazy {
        ViewModelProvider(this).get(TvShowsPlaylistViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        model.setPlaylist(playlist)

        adapter = model.adapter
        onItemViewClickedListener = this
        setOnItemViewSelectedListener(this)
        setOnSearchClickedListener { add(SearchFragment.create(SearchFragment.FIND_TV_SHOWS)) }

        // Equal consecutive states are dropped, so the empty or error view is not redrawn for a
        // repeat; states other than these two leave the view as it is.
        model.state.distinctUntilChanged().toLiveData().observe(this) {
            when (it) {
                TvShowsPlaylistViewModel.EmptyState -> showEmpty()
                is TvShowsPlaylistViewModel.ErrorState -> showError(it.error)
            }
        }
    }

    override fun onCreateEmptyView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.view_state_tv_shows_empty, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // focus to first item
        val grid = view.findViewById<VerticalGridView>(R.id.browse_grid)
        grid.selectedPosition = 0
        // An object rather than a lambda, so run() can repost itself through this.
        view.post(object : Runnable {
            override fun run() {
                // The grid's first child is a row view whose first child is the first card; while
                // either is missing, for example before the adapter has items, the chain yields
                // null and the check runs again 300 ms later until a card exists to take focus.
                if ((grid.getChildAt(0) as? ViewGroup)?.getChildAt(0)?.also { it.postRequestFocus() } == null) {
                    view.postDelayed(this, 300)
                }
            }
        })
    }

    override fun onRetry() {
        model.onRefresh()
    }

    override fun onItemClicked(itemViewHolder: Presenter.ViewHolder?, item: Any?, rowViewHolder: RowPresenter.ViewHolder?, row: Row?) {
        when (item) {
            is LoadMoreArrayObjectAdapter.LoadMoreItem -> model.loadMore()
            is TvShow -> add(TvShowDetailsFragment.create(item.id))
        }
    }

    override fun onItemSelected(itemViewHolder: Presenter.ViewHolder?, item: Any?, rowViewHolder: RowPresenter.ViewHolder?, row: Row?) {
        // A title with no backgrounds passes null to loadBackground.
        if (item is VideoTitle) loadBackground(item.backgrounds.firstOrNull()?.path)
    }

}
