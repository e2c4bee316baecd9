/*
 * Shows a browse screen of radio channels grouped into one row per playlist, driven by a view
 * model. onCreate seeds a placeholder row, makes the fragment its own click and selection
 * listener, and observes two streams. The state stream switches between loading, content and error
 * views, and the playlists stream fills the rows. Clicking a channel fetches its playlist's
 * stations before opening playback. Selecting a channel shows its first background image.
 */
package com.belvofen.webtv.client.modern.ui.fragment.radio

import android.os.Bundle
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.lifecycle.ViewModelProvider
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.modern.model.radio.RadioCatalogViewModel
import com.belvofen.webtv.client.modern.ui.fragment.SearchFragment
import com.belvofen.webtv.client.modern.ui.model.PlaylistRow
import com.belvofen.webtv.client.modern.util.AdapterMap
import com.belvofen.webtv.client.modern.util.add
import com.belvofen.webtv.client.modern.util.bundleOf
import com.belvofen.webtv.client.modern.util.postDelayed
import com.belvofen.webtv.client.modern.util.ui.MultiStateBrowseFragment
import com.belvofen.webtv.client.simple.model.AllPlaylist
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.util.observe
import com.belvofen.webtv.client.simple.util.toLiveData
import com.kennyc.view.MultiStateView

class RadioCatalogFragment : MultiStateBrowseFragment(MultiStateView.ViewState.LOADING),
    OnItemViewClickedListener, OnItemViewSelectedListener {

    /**
     * Resolved on first access; ViewModelProvider(this) scopes the model to this fragment, so it
     * survives configuration changes.
     */
    private val model by lazy { ViewModelProvider(this).get(RadioCatalogViewModel::class.java) }
    private val map = AdapterMap()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Seeds a row keyed by AllPlaylist, with an empty header and one blank RadioChannel,
        // before any playlist data arrives.
        map.setItems(AllPlaylist(), HeaderItem(0, ""), listOf(RadioChannel()))
        adapter = map.adapter

        headersState = HEADERS_HIDDEN
        onItemViewClickedListener = this
        onItemViewSelectedListener = this
        title = getString(R.string.radio)

        model.state.toLiveData().observe(this) {
            when (it) {
                is RadioCatalogViewModel.ContentState -> {
                    showContent()
                }
                is RadioCatalogViewModel.ErrorState -> {
                    // The error view's retry action asks the model to refresh, which should emit a
                    // new state through this same observer.
                    showError(it.error) { model.onRefresh() }
                }
                is RadioCatalogViewModel.LoadingState -> {
                    showLoading()
                }
            }
        }

        model.playlists.toLiveData().observe(this) {
            // The index becomes the header id, so rows get ids in arrival order; for example, the
            // third playlist gets header id 2.
            for ((i, entity) in it.toList().withIndex()) {
                val playlist = entity.first
                // If the fragment is detached, the whole update is dropped, including any
                // playlists not yet applied.
                val context = context ?: return@observe
                map.setItems(
                    playlist,
                    HeaderItem(i.toLong(), playlist.getTitle(context)),
                    entity.second
                )

                // A negative selectedPosition means nothing is selected yet, so row 0 is selected
                // only on the first emission that reaches here.
                if (selectedPosition < 0) {
                    setSelectedPosition(0, false)
                    // The search listener is attached once the first row has been selected
                    postDelayed(300) {
                        setOnSearchClickedListener {
                            add(SearchFragment.create(SearchFragment.FIND_RADIO))
                        }
                    }
                }
            }
        }
    }

    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?
    ) {
        // Clicks on rows that are not ListRows are ignored.
        val rows = row as? ListRow ?: return
        // Rows that are not PlaylistRows, such as the seeded one, fall back to AllPlaylist.
        val playlist = (row as? PlaylistRow)?.playlist ?: AllPlaylist()

        when (item) {
            is RadioChannel -> {
                // Playback opens only once the station list returns, and it gets the clicked id,
                // the playlist, the row's header name and every station id.
                model.getRadioStations(playlist) { stations ->
                    add(
                        RadioStationPlaybackFragment.create(
                            item.id,
                            playlist,
                            rows.headerItem.name,
                            stations.map { it.id }
                        )
                    )
                }
            }
        }
    }

    override fun onItemSelected(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?
    ) {
        when (item) {
            is RadioChannel -> {
                // Only the first background is used, and a channel with none passes null just like
                // a non-channel item does.
                val background = item.backgrounds.firstOrNull()
                loadBackground(background?.path)
            }
            else -> loadBackground(null)
        }
    }

    companion object {
        fun create(
            languageId: String? = null,
            genreId: String? = null,
            categoryId: String? = null,
            countryId: String? = null
        ): RadioCatalogFragment {
            return RadioCatalogFragment().apply {
                // All four keys are stored even when their value is null.
                arguments = bundleOf(
                    "languageId" to languageId,
                    "genreId" to genreId,
                    "categoryId" to categoryId,
                    "countryId" to countryId
                )
            }
        }
    }
}
