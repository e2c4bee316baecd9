/*
 * Shows a browse screen of TV show playlists, one horizontal row per playlist, driven by the view
 * model's state stream. onCreate wires the adapter and listeners, then observes that state:
 * loading and error switch the multi-state view, while content replaces every row at once.
 * Focusing a title swaps the background, and clicks open episode playback, show details or the
 * full playlist catalog. Each row picks a card presenter by item type and adds a view-all card to
 * long playlists.
 */
package com.belvofen.webtv.client.modern.ui.fragment.tv_shows

import android.content.Context
import android.os.Bundle

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.lifecycle.ViewModelProvider

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.modern.model.tv_shows.TvShowsCatalogViewModel
import com.belvofen.webtv.client.modern.presenter.EpisodeCardPresenter
import com.belvofen.webtv.client.modern.presenter.TvShowCardPresenter
import com.belvofen.webtv.client.modern.presenter.ViewAllPresenter
import com.belvofen.webtv.client.modern.ui.fragment.SearchFragment
import com.belvofen.webtv.client.modern.util.toObjectAdapter
import com.belvofen.webtv.client.modern.util.postDelayed
import com.belvofen.webtv.client.modern.util.ui.MultiStateBrowseFragment
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.ui.fragment.vod.playback.EpisodePlaybackFragment
import com.belvofen.webtv.client.simple.util.add
import com.belvofen.webtv.client.simple.util.observe
import com.belvofen.webtv.client.simple.util.toLiveData
import com.kennyc.view.MultiStateView

class TvShowsCatalogFragment : MultiStateBrowseFragment(MultiStateView.ViewState.LOADING), OnItemViewClickedListener, OnItemViewSelectedListener {

    /**
     * One adapter holds all rows for the fragment's lifetime; the row presenter has focus zoom,
     * shadows, rounded corners and select dimming turned off.
     */
    private val adapter = ArrayObjectAdapter(ListRowPresenter(0).apply {
        shadowEnabled = false
        enableChildRoundedCorners(false)
        setSelectEffectEnabled(false)
    })

    private val model by lazy { ViewModelProvider(this).get(TvShowsCatalogViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setAdapter(adapter)
        onItemViewClickedListener = this
        onItemViewSelectedListener = this

        setHeadersState(HEADERS_HIDDEN)
        title = getString(R.string.tv_shows)

        model.state.toLiveData().observe(this) { state ->
            if (state == TvShowsCatalogViewModel.LoadingState) {
                showLoading()
            } else if (state is TvShowsCatalogViewModel.ErrorState) {
                showError(state.error, model::reload)
            } else if (state is TvShowsCatalogViewModel.ContentState) {
                showContent()
                // If the fragment has no context, return@observe abandons the whole update, so the
                // previous rows stay in place.
                adapter.setItems(state.playlists.map { (playlist, tvShows) ->
                    PlaylistRow(
                            context = context ?: return@observe,
                            playlist = playlist,
                            items = tvShows
                    )
                }, null)

                // A negative position means no row is selected yet, so the first content delivery
                // selects row 0 and attaches the search listener; later reloads skip this and keep
                // the user's position.
                if (selectedPosition < 0) {
                    setSelectedPosition(0, false)
                    // attach the search listener after a short delay
                    postDelayed(300) { setOnSearchClickedListener { add(SearchFragment.create(SearchFragment.FIND_TV_SHOWS)) } }
                }
            }
        }
    }

    override fun onItemSelected(itemViewHolder: Presenter.ViewHolder?, item: Any?, rowViewHolder: RowPresenter.ViewHolder?, row: Row?) {
        // Non-title items, such as the view-all card, clear the background, and a title with no
        // backgrounds also passes null.
        if (item !is VideoTitle) {
            loadBackground(null)
        } else {
            loadBackground(item.backgrounds.firstOrNull()?.path)
        }
    }

    override fun onItemClicked(itemViewHolder: Presenter.ViewHolder?, item: Any?, rowViewHolder: RowPresenter.ViewHolder?, row: Row?) {
        if (item is TvShowEpisode) {
            // Playback is added through the activity, with the episode id, its parent's id and
            // that parent's parent's id; a click while detached does nothing.
            activity?.let { it.add(EpisodePlaybackFragment.create(item.id, item.parent.id, item.parent.parent.id)) }
        } else if (item is TvShow) {
            add(TvShowDetailsFragment.create(item.id))
        } else if (item == ViewAllPresenter.ViewAllItem) {
            // Only PlaylistRow rows carry the view-all item, which is what lets this cast succeed.
            add(TvShowsFullCatalogFragment.create((row as PlaylistRow).playlist))
        }
    }

    /**
     * Each row gets its own selector; items pass through showAllIfNeeded before being wrapped in
     * the row's object adapter.
     */
    private class PlaylistRow(context: Context, val playlist: Playlist, items: List<VideoTitle>)
        : ListRow(HeaderItem(playlist.getTitle(context)), CardPresenterSelector.showAllIfNeeded(items).toObjectAdapter(CardPresenterSelector()))

    private class CardPresenterSelector : PresenterSelector() {
        private val viewAllPresenter = ViewAllPresenter()
        private val tvShowPresenter = TvShowCardPresenter()
        private val episodePresenter = EpisodeCardPresenter(true)

        companion object {
            // For example, 25 titles become 26 items with the view-all card last, while 19 titles
            // stay as 19 items.
            fun showAllIfNeeded(items: List<VideoTitle>): List<Any> =
                    if (items.size >= 20) items + ViewAllPresenter.ViewAllItem else items
        }

        /**
         * Any item that is not an episode, a show or the view-all marker throws, so rows must hold
         * only these.
         */
        override fun getPresenter(item: Any?): Presenter = when {
            item is TvShowEpisode -> episodePresenter
            item is TvShow -> tvShowPresenter
            item == ViewAllPresenter.ViewAllItem -> viewAllPresenter
            else -> throw IllegalArgumentException("Unsupported item: $item")
        }

        override fun getPresenters(): Array<Presenter> = arrayOf(
                episodePresenter,
                viewAllPresenter,
                tvShowPresenter
        )
    }
}
