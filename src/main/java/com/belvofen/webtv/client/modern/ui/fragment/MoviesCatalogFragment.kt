/*
 * Shows a movie catalog as horizontal rows, one per playlist, and swaps between loading, content
 * and error screens as the shared view model's state changes. Each playlist emission is written
 * row by row into AdapterMap, whose sparse adapter backs the browse list. The playlist's index
 * becomes both the header id and the row slot. Selecting a title changes the background, and
 * clicks open details, or a grid for that playlist's "view all" item.
 */
package com.belvofen.webtv.client.modern.ui.fragment

import android.os.Bundle
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.ObjectAdapter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.leanback.widget.SparseArrayObjectAdapter
import androidx.lifecycle.ViewModelProvider
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.modern.model.MoviesCatalogViewModel
import com.belvofen.webtv.client.modern.presenter.VideoTitlePresenter
import com.belvofen.webtv.client.modern.presenter.ViewAllPresenter
import com.belvofen.webtv.client.modern.util.CompositePresenterSelector
import com.belvofen.webtv.client.modern.util.add
import com.belvofen.webtv.client.modern.util.postDelayed
import com.belvofen.webtv.client.modern.util.diff.SimpleDiffCallback
import com.belvofen.webtv.client.modern.util.ui.MultiStateBrowseFragment
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.util.observe
import com.belvofen.webtv.client.simple.util.toLiveData
import com.kennyc.view.MultiStateView

class MoviesCatalogFragment : MultiStateBrowseFragment(MultiStateView.ViewState.LOADING),
        OnItemViewClickedListener, OnItemViewSelectedListener {

    /**
     * Scoped to the activity, so other fragments of the same activity get this same instance;
     * first touched in onCreate, where activity!! throws if the fragment is detached.
     */
    private val model by lazy { ViewModelProvider(activity!!).get(MoviesCatalogViewModel::class.java) }

    private val map = AdapterMap()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.movie_library)

        onItemViewClickedListener = this
        onItemViewSelectedListener = this
        headersState = HEADERS_HIDDEN
        // Set before the observers start, so every row they write lands in the adapter the list is
        // showing.
        adapter = map.adapter
        model.state.toLiveData().observe(this) {
            when (it) {
                MoviesCatalogViewModel.ContentState -> showContent()
                MoviesCatalogViewModel.LoadingState -> showLoading()
                is MoviesCatalogViewModel.ErrorState -> showError(it.error, model::onRefresh)
            }
        }

        model.playlists.toLiveData().observe(this) {
            // If the context is gone, return@observe skips this and all later playlists of the
            // emission, not just the current one.
            it.toList().forEachIndexed { index, (playlist, videoTitles) ->
                map.setItems(playlist, HeaderItem(index.toLong(),
                        playlist.getTitle(context ?: return@observe)), videoTitles)
                // Only true until a row has been selected, so on the first emission row 0 is
                // selected; the search listener is then set up after a delay.
                if (selectedPosition < 0) {
                    setSelectedPosition(0, false)
                    // The search listener is attached once the first row has been shown
                    postDelayed(300) {
                        setOnSearchClickedListener { add(SearchFragment.create(SearchFragment.FIND_MOVIES)) }
                    }
                }
            }
        }
    }

    override fun onItemSelected(itemViewHolder: Presenter.ViewHolder?, item: Any?, rowViewHolder: RowPresenter.ViewHolder?, row: Row?) {
        if (item is VideoTitle) {
            // Uses the first background's path; a title with no backgrounds, or any non-title
            // item, passes null.
            loadBackground(item.backgrounds.firstOrNull()?.path)
        } else {
            loadBackground(null)
        }
    }

    override fun onItemClicked(itemViewHolder: Presenter.ViewHolder?, item: Any?, rowViewHolder: RowPresenter.ViewHolder?, row: Row?) {
        when (item) {
            is VideoTitle -> add(MovieDetailsFragment.create(item.id))
            // A row that is not a PlaylistRow opens the grid with a null playlist.
            ViewAllPresenter.ViewAllItem -> add(MoviesCatalogGridFragment.create((row as? PlaylistRow)?.playlist))
        }
    }

    class PlaylistRow(
            val playlist: Playlist,
            headerItem: HeaderItem, adapter: ObjectAdapter)
        : ListRow(headerItem, adapter)

    /**
     * Keeps one inner adapter per header id and reuses it on later emissions, so rows are updated
     * by diffing instead of being rebuilt.
     */
    class AdapterMap {
        val adapter = SparseArrayObjectAdapter(ListRowPresenter(FocusHighlight.ZOOM_FACTOR_NONE).apply {
            shadowEnabled = false
            enableChildRoundedCorners(false)
        })
        private val adapterMap = hashMapOf<Long, ArrayObjectAdapter>()
        fun setItems(playlist: Playlist, headerItem: HeaderItem, items: List<Any>) {
            val adapter = adapterMap.getOrPut(headerItem.id) {
                ArrayObjectAdapter(CompositePresenterSelector(
                        VideoTitle::class to VideoTitlePresenter(),
                        ViewAllPresenter.ViewAllItem::class to ViewAllPresenter()))
            }
            // Diffs against the items this row showed before, so the inner adapter changes only
            // where the items differ.
            adapter.setItems(items, SimpleDiffCallback)
            // An empty playlist clears only its own slot; for example, if the playlist at index 2
            // becomes empty, slot 2 is removed and slots 0, 1 and 3 stay.
            if (items.isEmpty()) {
                this.adapter.clear(headerItem.id.toInt())
            } else {
                this.adapter.set(headerItem.id.toInt(), PlaylistRow(playlist, headerItem, adapter))
            }
        }
    }
}
