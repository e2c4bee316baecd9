/*
 * Shows a paged list of TV shows and episodes for one playlist and lets the user open, play or
 * favorite them. The playlist comes from the fragment arguments and is handed to the view model in
 * onCreate, before the view binds the model's state and loading flag to a MultiStateView and a
 * progress bar. Each row gets the presenter matching its runtime type. A click opens show details
 * in this fragment's own container or starts episode playback, and a long press opens an options
 * dialog. Scrolling to the end asks the model for more items, and the retry button refreshes it.
 */
package com.belvofen.webtv.client.simple.ui.fragment.vod.catalog.tv_shows

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.SubpixelTextView
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.AllPlaylist
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.model.vod.catalog.tv_shows.TvShowsListViewModel
import com.belvofen.webtv.client.simple.presenter.EpisodePresenter
import com.belvofen.webtv.client.simple.presenter.TvShowPresenter
import com.belvofen.webtv.client.simple.ui.fragment.vod.playback.EpisodePlaybackFragment
import com.belvofen.webtv.client.simple.util.Debouncer
import com.belvofen.webtv.client.simple.util.ItemPresenter
import com.belvofen.webtv.client.simple.util.ItemPresenterSelector
import com.belvofen.webtv.client.simple.util.add
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.init
import com.belvofen.webtv.client.simple.util.onScrollToEnd
import com.belvofen.webtv.client.simple.util.requestFocusOnItem
import com.belvofen.webtv.client.simple.util.ui.SelectorDialog
import com.belvofen.webtv.client.modern.util.bind
import com.kennyc.view.MultiStateView

class TvShowsListFragment : Fragment() {

    /**
     * Lazy, so the provider is first used in onCreate, once the fragment is attached.
     */
    private val model: TvShowsListViewModel by lazy {
        ViewModelProvider(this).get(TvShowsListViewModel::class.java)
    }
    private val debouncer = Debouncer()

    /**
     * Any VideoTitle that is neither a TvShowEpisode nor a TvShow throws IllegalArgumentException,
     * so the model's content state must hold only those two kinds.
     */
    private val selector = object : ItemPresenterSelector<VideoTitle> {

        private val tvShowPresenter = TvShowPresenter(this@TvShowsListFragment::openTvShow) {
            showOptions(it)
        }

        private val episodePresenter = EpisodePresenter(true, this@TvShowsListFragment::openEpisode) {
            showOptions(it)
        }

        override fun getItemPresenter(
            item: VideoTitle,
            position: Int,
            totalCount: Int
        ): ItemPresenter<VideoTitle> {
            // The casts hold because each branch returns the presenter built for the type it just
            // matched.
            @Suppress("UNCHECKED_CAST")
            return when (item) {
                is TvShowEpisode -> episodePresenter as ItemPresenter<VideoTitle>
                is TvShow -> tvShowPresenter as ItemPresenter<VideoTitle>
                else -> throw IllegalArgumentException(item.toString())
            }
        }
    }

    /**
     * Falls back to AllPlaylist when there are no arguments or the stored value is not a Playlist,
     * for example when the fragment was built with its constructor instead of create.
     */
    private fun getPlaylist(): Playlist {
        return (arguments?.getSerializable(ARG_PLAYLIST) as? Playlist) ?: AllPlaylist()
    }

    /**
     * Does nothing if the view has not been created yet or was already destroyed.
     */
    fun selectItem(position: Int) {
        view?.findViewById<RecyclerView>(R.id.tvShowsList)?.requestFocusOnItem(position)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance, with its presenters and debouncer, across configuration changes.
        retainInstance = true
        // Must run before onCreateView, whose bindings read the model's state for this playlist.
        model.playlist = getPlaylist()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_tv_shows_list, container, false)

        // The error layout may be absent, in which case the retry button and the error message are
        // skipped.
        val errorView = view.findViewById<MultiStateView>(R.id.stateView).getView(MultiStateView.ViewState.ERROR)
        errorView?.findViewById<Button>(R.id.retry)?.setOnClickListener {
            model.refresh()
        }

        val tvShowsList = view.findViewById<RecyclerView>(R.id.tvShowsList)
        val manager = tvShowsList.init(selector)

        view.findViewById<MultiStateView>(R.id.stateView).bind(model.state) { stateView, state ->
            stateView.viewState = state.viewState
            // Set on every state change, so leaving the error state clears the old message with
            // null.
            errorView?.findViewById<SubpixelTextView>(R.id.message)?.text =
                (state as? TvShowsListViewModel.ErrorState)?.error?.findMessage(stateView.context)
            (state as? TvShowsListViewModel.ContentState)?.tvShows?.let {
                view.findViewById<TextView>(R.id.emptyView).isVisible = it.isEmpty()

                // The list is replaced only when its size differs from what is shown. For example,
                // 20 rows shown and 40 delivered after loadMore triggers a replace, but a new list
                // of equal size leaves the adapter untouched.
                if (manager.items.count() != it.size) {
                    manager.items = it
                }
            }
        }

        view.findViewById<ContentLoadingProgressBar>(R.id.progress).bind(model.isLoading) { bar, isLoading ->
            if (isLoading) bar.show() else bar.hide()
        }

        tvShowsList.onScrollToEnd { model.loadMore() }

        tvShowsList.requestFocusOnItem(0)

        return view
    }

    private fun showOptions(item: VideoTitle): Boolean {
        // Favorites are tracked per show, so an episode maps to the id of parent.parent.
        val id = when (item) {
            is TvShowEpisode -> item.parent.parent.id
            else -> item.id
        }

        val isFavorite = model.isTvShowFavorite(id)

        // The parent's instructions are hidden while the dialog is open and restored on dismiss.
        // When hosted by another parent, both steps are skipped.
        val parent = parentFragment as? TvShowsCatalogFragment
        parent?.hideInstructions()

        SelectorDialog()
            .onDismiss { parent?.showInstructions() }
            .setTitle(R.string.options)
            .addOption(R.string.play_tv_show) {
                when (item) {
                    is TvShowEpisode -> openEpisode(item)
                    is TvShow -> openTvShow(item)
                }
            }
            .addOption(if (isFavorite) R.string.remove_from_favorites else R.string.add_to_favorites) {
                when (item) {
                    is TvShowEpisode -> model.toggleTvShowFavorite(item.parent.parent.id)
                    is TvShow -> model.toggleTvShowFavorite(item.id)
                }
            }
            .show(childFragmentManager)

        // Always returns true, whatever option is later chosen.
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        debouncer.close()
    }

    private fun openEpisode(episode: TvShowEpisode) {
        // Playback needs the episode id together with its parent's id and its grandparent's id.
        activity?.add(EpisodePlaybackFragment.create(episode.id, episode.parent.id, episode.parent.parent.id))
    }

    private fun openTvShow(titleItem: TvShow) {
        // A fragment's id is its container's id, so this finds whatever fragment currently sits in
        // the same container.
        val oldFragment = parentFragmentManager.findFragmentById(id)
        // The list is hidden rather than removed, and the transaction goes on the back stack, so
        // Back drops the details fragment and shows the same list again.
        parentFragmentManager.beginTransaction().apply {
            oldFragment?.let { hide(it) }
            add(id, TvShowDetailsFragment.create(titleItem.id))
            setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
            addToBackStack(null)
            commit()
        }
    }

    companion object {

        private const val ARG_PLAYLIST = "playlist"

        /**
         * The playlist is stored in the arguments bundle, so getPlaylist can read it again when
         * the fragment is recreated.
         */
        fun create(playlist: Playlist) = TvShowsListFragment().apply {
            arguments = bundleOf(ARG_PLAYLIST to playlist)
        }
    }
}
