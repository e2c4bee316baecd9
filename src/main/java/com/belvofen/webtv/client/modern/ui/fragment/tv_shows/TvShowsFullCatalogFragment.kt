/*
 * Shows every TV show playlist as one page of a browse screen with the header list hidden, each
 * page being a TvShowsCatalogPlaylistFragment built by the registered factory. The view model's
 * state switches between the loading, content and error views; on content the playlists become
 * PlaylistRow items, and the page for the playlist passed in the arguments is selected.
 */
package com.belvofen.webtv.client.modern.ui.fragment.tv_shows

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.leanback.app.BrowseSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.PageRow
import androidx.lifecycle.ViewModelProvider
import com.belvofen.webtv.client.modern.model.tv_shows.TvShowsFullCatalogViewModel
import com.belvofen.webtv.client.modern.util.bundleOf
import com.belvofen.webtv.client.modern.util.diff.SimpleDiffCallback
import com.belvofen.webtv.client.modern.util.ui.MultiStateBrowseFragment
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.util.observe
import com.belvofen.webtv.client.simple.util.toLiveData

class TvShowsFullCatalogFragment : MultiStateBrowseFragment() {

    companion object {

        fun create(playlist: Playlist): TvShowsFullCatalogFragment {
            return TvShowsFullCatalogFragment().apply {
                arguments = bundleOf("playlist" to playlist)
            }
        }

    }

    /**
     * Carries its playlist so the factory can build the page for it, while the header supplies the
     * page title.
     */
    class PlaylistRow(val playlist: Playlist, header: HeaderItem) : PageRow(header)

    private val playlist: Playlist
        get() = arguments?.getSerializable("playlist") as Playlist

    private val model: TvShowsFullCatalogViewModel by lazy { ViewModelProvider(this).get(TvShowsFullCatalogViewModel::class.java) }

    override val isPageRow = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showLoading()

        // factory is already set here because property initializers run in the constructor, before
        // onCreate, so each PlaylistRow gets its page from it.
        mainFragmentRegistry.registerFragment(PlaylistRow::class.java, factory)
        headersState = BrowseSupportFragment.HEADERS_HIDDEN

        val adapter = ArrayObjectAdapter(ListRowPresenter(FocusHighlight.ZOOM_FACTOR_SMALL))
        this.adapter = adapter

        model.state.distinctUntilChanged().toLiveData().observe(this) {
            when (it) {
                is TvShowsFullCatalogViewModel.LoadingState -> showLoading()
                is TvShowsFullCatalogViewModel.ContentState -> {
                    val rows = it.playlists.map { playlist -> PlaylistRow(playlist, HeaderItem(playlist.getTitle(context!!))) }
                    adapter.setItems(rows, SimpleDiffCallback)
                    // indexOf relies on Playlist equality; if the argument playlist is not among
                    // the loaded ones, it returns -1 and the selection is left unchanged. For
                    // example, index 2 selects the third page without smooth scrolling.
                    it.playlists.indexOf(playlist).takeIf { position -> position >= 0 }?.let { position -> setSelectedPosition(position, false) }
                    showContent()
                }
                is TvShowsFullCatalogViewModel.ErrorState -> showError(it.error, model::onRefresh)
            }
        }
    }

    private val factory: FragmentFactory<Fragment> = object : FragmentFactory<Fragment>() {

        override fun createFragment(rowObj: Any?): Fragment {
            // The cast holds because this factory is registered only for PlaylistRow.
            val row = rowObj as PlaylistRow

            return TvShowsCatalogPlaylistFragment.create(row.playlist).apply { title = row.headerItem.name }
        }

    }

}
