/*
 * Shows one season of a TV show, with its titles, year and episode list. The show and season ids
 * come from the fragment arguments and are sent to the view model when the fragment is created and
 * again on retry. Every view is bound to the view model's state stream. The title texts, the
 * new-episode button and the list use a filtered stream that carries only content states, so they
 * change only when content arrives. After each state change, focus moves to the retry button on
 * error, to the first episode on content, and is cleared otherwise.
 */
package com.belvofen.webtv.client.simple.ui.fragment.vod.catalog.tv_shows

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.SubpixelTextView
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.modern.util.bind
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.vod.catalog.tv_shows.SeasonDetailsViewModel
import com.belvofen.webtv.client.simple.model.vod.catalog.tv_shows.SeasonDetailsViewModel.ContentState
import com.belvofen.webtv.client.simple.model.vod.catalog.tv_shows.SeasonDetailsViewModel.ErrorState
import com.belvofen.webtv.client.simple.presenter.EpisodePresenter
import com.belvofen.webtv.client.simple.ui.fragment.vod.playback.EpisodePlaybackFragment
import com.belvofen.webtv.client.simple.util.Debouncer
import com.belvofen.webtv.client.simple.util.KeyEventListener
import com.belvofen.webtv.client.simple.util.add
import com.belvofen.webtv.client.simple.util.bind
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.belvofen.webtv.client.simple.util.requestFocusOnItem
import com.kennyc.view.MultiStateView

class SeasonDetailsFragment : Fragment(), KeyEventListener {
    private val model by lazy { ViewModelProvider(this).get(SeasonDetailsViewModel::class.java) }

    private var debouncer = Debouncer()

    /**
     * A missing arguments bundle or key gives an empty id, not null, and the value is read again
     * on every access.
     */
    private val tvShowId get() = arguments?.getString("tvShowId") ?: ""
    private val seasonId get() = arguments?.getString("seasonId") ?: ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Starts the load once per fragment instance, and the retry listener below makes this same
        // call again.
        model.setSeasonId(tvShowId, seasonId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_season_details, container, false)
        val stateView = view.findViewById<MultiStateView>(R.id.stateView)
        val errorView = stateView.getView(MultiStateView.ViewState.ERROR)
        // Only ContentState emissions pass through, and they are cast so the bindings below can
        // read season without their own type check.
        val content = model.state.filter { it is ContentState }.cast(ContentState::class.java)
        // These runnables are built once per view so that removeCallbacks can match the exact
        // instances posted earlier.
        val requestFocusOnContent = Runnable {
            view.findViewById<RecyclerView>(R.id.episodes).requestFocusOnItem(0)
        }
        val retryFocus = Runnable {
            errorView?.findViewById<Button>(R.id.retry)?.postRequestFocus()
        }

        errorView?.findViewById<Button>(R.id.retry)?.setOnClickListener {
            model.setSeasonId(tvShowId, seasonId)
        }

        stateView.bind(model.state) { view, state ->
            view.viewState = state.viewState
            // Any state that is not an error sets the message to null, which clears the text left
            // by an earlier error.
            errorView?.findViewById<SubpixelTextView>(R.id.message)?.text = (state as? ErrorState)?.error?.findMessage(view.context)

            // Both pending focus requests are dropped before a new one is posted, so only the
            // latest state's request runs. For example, an error followed by content within 300 ms
            // focuses the first episode, not the retry button.
            view.removeCallbacks(requestFocusOnContent)
            view.removeCallbacks(retryFocus)
            when (state) {
                is ErrorState -> view.postDelayed(retryFocus, 300)
                is ContentState -> view.postDelayed(requestFocusOnContent, 300)
                else -> view.clearFocus()
            }
        }

        view.findViewById<SubpixelTextView>(R.id.tvShowTitle).bind(content) { view, state ->
            view.text = state.season.parent.title
        }
        view.findViewById<SubpixelTextView>(R.id.seasonTitle).bind(content) { view, state ->
            view.text = state.season.title
        }
        view.findViewById<SubpixelTextView>(R.id.seasonYear).bind(content) { view, state ->
            view.text = "(${state.season.year})"
        }
        view.findViewById<Button>(R.id.new_episode).bind(content) { button, state ->
            val newEpisodePosition = state.season.newEpisodePosition
            // The button is shown only for a position above zero, so a position of 0 or a negative
            // one hides it.
            button.isVisible = newEpisodePosition > 0
            button.setOnClickListener {
                // The list is looked up when the click happens, and the scroll target is the
                // position captured from this emission.
                view.findViewById<RecyclerView>(R.id.episodes).smoothScrollToPosition(newEpisodePosition)
            }
        }
        // Each content emission supplies the season's episodes, and openEpisode is passed to the
        // presenter as its callback.
        view.findViewById<RecyclerView>(R.id.episodes).bind(content.map { it.season.episodes }, EpisodePresenter(false, ::openEpisode, {}))

        return view
    }

    fun openEpisode(episode: TvShowEpisode) {
        // The ids are passed in the order episode, season, show.
        activity?.add(EpisodePlaybackFragment.create(episode.id, seasonId, tvShowId))
    }

    override fun onDestroy() {
        super.onDestroy()

        debouncer.close()
    }

    companion object {
        /**
         * These keys must match the ones read by tvShowId and seasonId above, or both ids fall
         * back to empty strings.
         */
        fun create(tvShowId: String, seasonId: String) = SeasonDetailsFragment().apply { arguments = bundleOf("tvShowId" to tvShowId, "seasonId" to seasonId) }
    }
}
