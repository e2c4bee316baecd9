/*
 * Shows a browse screen of TV channel rows, one row per playlist, and switches between loading,
 * error and content views as the view model's state changes. AdapterMap keeps one item adapter per
 * row header id and places each row into a sparse row adapter keyed by that id. onCreate first
 * seeds row 0 with a placeholder, then each playlists update rewrites the rows by index. Clicks on
 * a channel ask the model for that playlist's channels and open playback, and clicks on the
 * view-all item open the detailed catalog.
 */
package com.belvofen.webtv.client.modern.ui.fragment

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.ObjectAdapter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.leanback.widget.SparseArrayObjectAdapter
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.modern.model.TvCatalogViewModel
import com.belvofen.webtv.client.modern.presenter.TvChannelPresenter
import com.belvofen.webtv.client.modern.presenter.ViewAllPresenter
import com.belvofen.webtv.client.modern.util.add
import com.belvofen.webtv.client.modern.util.bundleOf
import com.belvofen.webtv.client.modern.util.diff.SimpleDiffCallback
import com.belvofen.webtv.client.modern.util.postDelayed
import com.belvofen.webtv.client.modern.util.replace
import com.belvofen.webtv.client.modern.util.ui.MultiStateBrowseFragment
import com.belvofen.webtv.client.simple.model.AllPlaylist
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.util.observe
import com.kennyc.view.MultiStateView

class TvChannelsCatalogFragment : MultiStateBrowseFragment(MultiStateView.ViewState.LOADING), OnItemViewClickedListener {

    private val model: TvCatalogViewModel by viewModels()
    private val map = AdapterMap()

    /**
     * Item adapters are created once per header id and reused, so later updates for the same id
     * are diffed into the existing adapter rather than replacing it.
     */
    class AdapterMap {
        private val adapterMap = mutableMapOf<Long, ArrayObjectAdapter>()
        val adapter = SparseArrayObjectAdapter(ListRowPresenter(FocusHighlight.ZOOM_FACTOR_SMALL))
        // The header id is used both as the map key and as the sparse row position, so a playlist
        // at index 2 always occupies row slot 2.
        fun setItems(playlist: Playlist, header: HeaderItem, items: List<Any>) {
            (adapterMap.getOrPut(header.id) {
                ArrayObjectAdapter(
                    ClassPresenterSelector()
                        .addClassPresenter(ViewAllPresenter.ViewAllItem::class.java, ViewAllPresenter())
                        .addClassPresenter(TvChannel::class.java, TvChannelPresenter())
                )
            }).setItems(items, SimpleDiffCallback)
            // An empty list removes the row from the sparse adapter, while its item adapter stays
            // in the map for reuse.
            if (items.isEmpty())
                adapter.clear(header.id.toInt())
            else
                adapter[header.id.toInt()] = PlaylistRow(playlist, header, adapterMap[header.id] as ObjectAdapter)
        }
    }

    class PlaylistRow(val playlist: Playlist,
                      header: HeaderItem,
                      adapter: ObjectAdapter) : ListRow(header, adapter)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /**
         * Seeds row 0 with one blank TvChannel under an empty header, so the browse adapter has a
         * row before any playlists arrive; the first real playlist at index 0 overwrites it.
         */
        map.setItems(AllPlaylist(), HeaderItem(0, ""), listOf(TvChannel()))
        adapter = map.adapter
        headersState = HEADERS_HIDDEN
        onItemViewClickedListener = this
        title = getString(R.string.tv_channels)
        /**
         * Maps each model state to the matching view, and the error view retries through
         * model::onRefresh.
         */
        model.state.observe(this) {
            when (it) {
                is TvCatalogViewModel.ContentState -> showContent()
                is TvCatalogViewModel.ErrorState -> showError(it.error, model::onRefresh)
                is TvCatalogViewModel.LoadingState -> showLoading()
            }
        }
        model.playlists.observe(this) {
            if (it == null) return@observe
            // Each playlist's position in the received collection becomes its header id, so rows
            // keep the collection's order.
            for ((index, pair) in it.toList().withIndex()) {
                val (playlist, items) = pair
                // If the fragment has no context, the whole update stops here and the remaining
                // playlists are skipped.
                map.setItems(playlist, HeaderItem(index.toLong(), playlist.getTitle(context
                    ?: return@observe)), items)
                // A negative selected position means nothing is selected yet, so row 0 is selected
                // and the search click listener is set 300 ms later.
                if (selectedPosition < 0) {
                    setSelectedPosition(0, true)
                    postDelayed(300) {
                        setOnSearchClickedListener {
                            add(SearchFragment.create(SearchFragment.FIND_CHANNELS))
                        }
                    }
                }
            }
        }
    }

    override fun onItemClicked(itemViewHolder: Presenter.ViewHolder?,
                               item: Any?,
                               rowViewHolder: RowPresenter.ViewHolder?,
                               row: Row?) { when {
        // Clicks outside a ListRow are ignored.
        row !is ListRow -> {}
        item is TvChannel -> {
            // Rows that are not PlaylistRow, such as a plain ListRow, fall back to the
            // all-channels playlist.
            val playlist = (row as? PlaylistRow)?.playlist ?: AllPlaylist()
            model.getTvChannels(playlist) {
                // Playback gets the clicked channel's id along with the ids of every channel the
                // model returned for the playlist.
                replace(TvChannelPlaybackFragment.create(item.id, playlist, row.headerItem.name, it.map { i -> i.id }))
            }
        }
        // ViewAllItem is matched by equality with the single value itself, not by type.
        item == ViewAllPresenter.ViewAllItem -> {
            val playlist = (row as? PlaylistRow)?.playlist ?: AllPlaylist()
            add(TvChannelsDetailedCatalogFragment.create(playlist))
        }
        else -> {}
    } }

    companion object {
        /**
         * Every id is optional and is stored under its own name in the arguments bundle, null
         * included.
         */
        fun create(languageId: String? = null, genreId: String? = null, categoryId: String? = null, countryId: String? = null) = TvChannelsCatalogFragment().apply {
            arguments = bundleOf(
                "languageId" to languageId,
                "genreId" to genreId,
                "categoryId" to categoryId,
                "countryId" to countryId,
            )
        }
    }
}
