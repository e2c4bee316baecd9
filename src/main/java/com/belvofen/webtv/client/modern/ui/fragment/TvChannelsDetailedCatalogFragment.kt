/*
 * Lists playlists as page rows in a leanback browse screen, where each selected row shows a nested
 * grid of that playlist's TV channels. The outer fragment observes its view model's load state and
 * playlist list and rebuilds the rows on every emission. After the first non-empty list arrives,
 * it selects the playlist passed in its arguments. The fragment registry maps each PlaylistRow to
 * a grid fragment. The grid loads channels through its own view model, and a click replaces the
 * screen with playback of the clicked channel, passing the playlist, its title and the ids of all
 * listed channels.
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
import androidx.leanback.widget.PageRow
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.lifecycle.ViewModelProvider
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.modern.model.TvChannelsDetailedCatalogViewModel
import com.belvofen.webtv.client.modern.model.TvChannelsGridViewModel
import com.belvofen.webtv.client.modern.presenter.TvChannelPresenter
import com.belvofen.webtv.client.modern.util.add
import com.belvofen.webtv.client.modern.util.bundleOf
import com.belvofen.webtv.client.modern.util.diff.SimpleDiffCallback
import com.belvofen.webtv.client.modern.util.postDelayed
import com.belvofen.webtv.client.modern.util.replace
import com.belvofen.webtv.client.modern.util.toList
import com.belvofen.webtv.client.modern.util.ui.MultiStateBrowseFragment
import com.belvofen.webtv.client.modern.util.ui.MultiStateVerticalGridFragment
import com.belvofen.webtv.client.simple.model.AllPlaylist
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.util.observe
import com.belvofen.webtv.client.simple.util.toLiveData
import java.util.concurrent.TimeUnit

class TvChannelsDetailedCatalogFragment : MultiStateBrowseFragment() {

    private val model: TvChannelsDetailedCatalogViewModel by lazy { ViewModelProvider(this)[TvChannelsDetailedCatalogViewModel::class.java] }

    /**
     * Read from the arguments on every access, so it needs the "playlist" entry that create puts
     * there; with no arguments the null result fails the cast and throws.
     */
    private val playlist: Playlist
        get() = arguments?.getSerializable("playlist") as Playlist

    override val isPageRow = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter holds the playlist rows and is refilled by the playlists observer below.
        val adapter = ArrayObjectAdapter(ListRowPresenter(FocusHighlight.ZOOM_FACTOR_SMALL))
        setAdapter(adapter)
        // Headers stay enabled because the playlist titles are the navigation column of this
        // screen.
        headersState = BrowseSupportFragment.HEADERS_ENABLED
        model.state.toLiveData().observe(this) { state ->
            when (state) {
                // The error view gets model::onRefresh as its retry action, so retrying reloads
                // the playlists.
                TvChannelsDetailedCatalogViewModel.ContentState -> showContent()
                TvChannelsDetailedCatalogViewModel.LoadingState -> showLoading()
                is TvChannelsDetailedCatalogViewModel.ErrorState -> showError(state.error, model::onRefresh)
            }
        }
        model.playlists.toLiveData().observe(this) { playlist ->
            val items = playlist.map { PlaylistRow(it, context ?: return@observe) }
            // The rows are diffed against the current ones rather than replaced wholesale.
            adapter.setItems(items, SimpleDiffCallback)
        }
        // Select the requested playlist once the first non-empty list has arrived
        model.playlists.filter(List<*>::isNotEmpty).take(1).delay(500, TimeUnit.MILLISECONDS).toLiveData().observe(this) { playlists ->
            val index = playlists.indexOf(playlist)
            // indexOf relies on Playlist equality; for example, a requested playlist at position 2
            // selects row 2, while a missing one gives -1 and falls back to row 0. Because of
            // take(1), later list updates never move the selection.
            if (index >= 0) setSelectedPosition(index, false)
            else setSelectedPosition(0, false)
        }

        // Without this factory the browse fragment could not build content for PlaylistRow page
        // rows; each selection creates a grid for that row's playlist.
        mainFragmentRegistry.registerFragment(PlaylistRow::class.java, object : BrowseSupportFragment.FragmentFactory<Fragment>() {
            override fun createFragment(rowObj: Any?): Fragment {
                rowObj as PlaylistRow
                return TvChannelsGridFragment.create(rowObj.playlist)
            }
        })
    }

    class TvChannelsGridFragment : MultiStateVerticalGridFragment(), OnItemViewClickedListener {

        private val model: TvChannelsGridViewModel by lazy { ViewModelProvider(this)[TvChannelsGridViewModel::class.java] }
        private val playlist: Playlist
            get() = arguments?.getSerializable("playlist") as Playlist

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // The grid opens with its first channel selected.
            setSelectedPosition(0)
            // The title is the playlist title, a space and the tv_channels string, for example
            // "Sports TV channels".
            title = requireContext().let { playlist.getTitle(it) + " " + getString(R.string.tv_channels) }
            val adapter = ArrayObjectAdapter(TvChannelPresenter())
            setOnSearchClickedListener { openSearch(it) }
            setAdapter(adapter)
            onItemViewClickedListener = this
            // This starts loading the playlist's channels, and onRetry calls it again after an
            // error.
            model.setPlaylist(playlist)
            model.channels.toLiveData().observe(this) { channels ->
                adapter.setItems(channels, SimpleDiffCallback)
            }
            model.state.toLiveData().observe(this) { state ->
                when (state) {
                    TvChannelsGridViewModel.ContentState -> showContent()
                    TvChannelsGridViewModel.EmptyState -> showEmpty()
                    TvChannelsGridViewModel.LoadingState -> showLoading()
                    is TvChannelsGridViewModel.ErrorState -> showError(state.error)
                }
            }
        }

        override fun onRetry() {
            model.setPlaylist(playlist)
        }

        private fun openSearch(view: View) {
            add(SearchFragment.create(SearchFragment.FIND_CHANNELS))
        }

        override fun onItemClicked(
            itemViewHolder: Presenter.ViewHolder?,
            item: Any?,
            rowViewHolder: RowPresenter.ViewHolder?,
            row: Row?
        ) {
            // Any item that is not a TvChannel is ignored.
            if (item is TvChannel) {
                val title = playlist.getTitle(context!!)
                // The ids of all TvChannel items currently in the adapter are collected in adapter
                // order and handed to playback together with the clicked id.
                val channels = adapter.toList().mapNotNull { (it as? TvChannel)?.id }
                replace(
                    TvChannelPlaybackFragment.create(
                        item.id,
                        playlist,
                        title,
                        channels
                    )
                )
            }
        }

        override fun onCreateEmptyView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            // Supplies the layout shown when the state observer calls showEmpty.
            return inflater.inflate(R.layout.view_state_tv_channels_empty, container, false)
        }

        companion object {

            fun create(
                playlist: Playlist
            ): TvChannelsGridFragment {
                val fragment = TvChannelsGridFragment()
                fragment.arguments = bundleOf(
                    "playlist" to playlist
                )
                // Focus is requested 500 ms after creation; if the fragment has no view by then,
                // the safe call makes this do nothing.
                postDelayed(500) { fragment.view?.requestFocus() }
                return fragment
            }
        }
    }

    /**
     * The header title is resolved with the given context once, when the row is built, so it does
     * not follow later configuration changes.
     */
    class PlaylistRow(
        val playlist: Playlist,
        context: Context
    ) : PageRow(HeaderItem(playlist.getTitle(context)))

    companion object {

        /**
         * With no argument, the screen opens with an AllPlaylist as the requested selection.
         */
        fun create(
            playlist: Playlist = AllPlaylist()
        ): TvChannelsDetailedCatalogFragment {
            val fragment = TvChannelsDetailedCatalogFragment()
            fragment.arguments = bundleOf(
                "playlist" to playlist,
            )
            return fragment
        }
    }
}
