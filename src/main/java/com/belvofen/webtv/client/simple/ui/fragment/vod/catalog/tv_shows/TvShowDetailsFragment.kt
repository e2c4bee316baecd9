/*
 * Shows one TV show's details, driven by the view model's state stream. onCreate hands the show id
 * to the model, and onCreateView binds each widget to the ContentState emissions of that stream.
 * The MultiStateView switches between content and error layouts and then moves focus after a short
 * delay. Choosing a season in the list calls openSeason, which hides this fragment and stacks a
 * season details fragment in the same container.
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
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.SubpixelTextView
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason
import com.belvofen.webtv.client.modern.util.bind
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.vod.catalog.tv_shows.TvShowDetailsViewModel
import com.belvofen.webtv.client.simple.model.vod.catalog.tv_shows.TvShowDetailsViewModel.ContentState
import com.belvofen.webtv.client.simple.model.vod.catalog.tv_shows.TvShowDetailsViewModel.ErrorState
import com.belvofen.webtv.client.simple.presenter.SeasonPresenter
import com.belvofen.webtv.client.simple.ui.fragment.vod.playback.EpisodePlaybackFragment
import com.belvofen.webtv.client.simple.util.Debouncer
import com.belvofen.webtv.client.simple.util.add
import com.belvofen.webtv.client.simple.util.bind
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.getImageDrawable
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.kennyc.view.MultiStateView
import kotlinx.android.synthetic.main.fragment_tv_show_details.view.*

class TvShowDetailsFragment : Fragment() {
    private val debouncer = Debouncer()

    // Read from the arguments on every access, so it always matches the key written by create.
    private val tvShowId: String
        get() = arguments?.getString("tvShowId") ?: ""
    // Lazy so the provider is first queried in onCreate; the model is scoped to this fragment.
    private val model: TvShowDetailsViewModel by lazy {
        ViewModelProvider(this).get(TvShowDetailsViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Starts loading before any view subscribes to model.state; the retry button calls the
        // same method again.
        model.setTvShowId(tvShowId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_tv_show_details, container, false)

        val errorView = view.stateView.getView(MultiStateView.ViewState.ERROR)
        // Only content emissions pass, cast so the bindings below can read tvShow, genres and
        // isFavorite directly.
        val contentStateObservable = model.state
            .filter { it is ContentState }
            .cast(ContentState::class.java)

        // Prefers the resume button when it is shown; otherwise focus falls back to the favorite
        // toggle.
        val runOnLaunch = Runnable {
            if (view.resumeEpisode.isVisible) view.resumeEpisode.postRequestFocus()
            else view.toggleFavorite.postRequestFocus()
        }

        val runOnError = Runnable { errorView?.findViewById<Button>(R.id.retry)?.postRequestFocus() }

        // Retry reloads by resending the same id instead of using a separate reload call.
        errorView?.findViewById<Button>(R.id.retry)?.setOnClickListener { model.setTvShowId(tvShowId) }

        view.poster.bind(contentStateObservable) {
            val picture = it.tvShow.posters.firstOrNull()
            loadUrl(picture?.path, R.drawable.ic_video_title_placeholder)
        }
        view.title.bind(contentStateObservable) { text = it.tvShow.title }
        // The count is passed twice: once to pick the plural form and once as the format argument,
        // so 3 seasons uses the form for 3 with the number 3. The view is hidden when the list is
        // empty.
        view.seasonsCount.bind( contentStateObservable) {
            isVisible = it.tvShow.seasons.isNotEmpty()
            text = resources.getQuantityString(
                R.plurals.seasons,
                it.tvShow.seasons.size,
                it.tvShow.seasons.size
            )
        }
        view.year.bind(contentStateObservable) {
            // A year of 0 means no year and clears the text; 2010 becomes "(2010)".
            text = if (it.tvShow.year == 0) null else "(" + it.tvShow.year.toString() + ")"
        }
        view.mpaaRating.bind(contentStateObservable) {
            val drawable = it.tvShow.mpaaRating?.getImageDrawable(context)
            setImageDrawable(drawable)
            isVisible = drawable != null
        }
        view.genres.bind(contentStateObservable) {
            text = it.genres.joinToString {
                it.title
            }
        }
        view.cast.bind(contentStateObservable) { text = it.tvShow.cast.mapNotNull { it.name }.joinToString() }
        view.plot.bind(contentStateObservable) { text = it.tvShow.plot }

        view.toggleFavorite.setOnClickListener { model.toggleFavorite() }
        view.toggleFavorite.bind(contentStateObservable) {
            setText(if (it.isFavorite) R.string.remove_from_favorites else R.string.add_to_favorites)
        }

        // The label uses play_x when the model says to start from the beginning, otherwise
        // resume_x. The button is hidden when there is no episode.
        view.resumeEpisode.bind(contentStateObservable) { state ->
            text = context.getString(
                if (state.resumeEpisodeFromStart) R.string.play_x
                else R.string.resume_x,
                state.resumeEpisode?.title.orEmpty()
            )
            isVisible = state.resumeEpisode != null
            setOnClickListener {
                // The listener keeps the state from this emission, so a click plays the episode
                // that was current when it was bound; the season and show ids come from the
                // episode's parent chain.
                val episode = state.resumeEpisode ?: return@setOnClickListener
                val season = episode.parent
                val tvShow = season.parent

                activity?.add(
                    EpisodePlaybackFragment.create(episode.id, season.id, tvShow.id, true)
                )
            }
        }

        view.seasons.bind(
            contentStateObservable.map { it.tvShow.seasons },
            SeasonPresenter(::openSeason)
        )

        // Bound to the unfiltered stream, so the message becomes null for any state that is not an
        // error.
        errorView?.bind(model.state) {
            findViewById<SubpixelTextView>(R.id.message).text = (it as? ErrorState)?.error?.findMessage(context)
        }

        view.newSeasons.bind(contentStateObservable) {
            val position = it.tvShow.newSeasonPosition
            // A negative position hides the button; a click smooth-scrolls the season list to that
            // index.
            isVisible = position >= 0
            setOnClickListener { view.seasons.smoothScrollToPosition(position) }
        }

        // Compares only viewState, so a new content emission (after toggling a favorite, for
        // example) does not switch the layout again or re-post the focus runnable.
        view.stateView.bind(model.state.distinctUntilChanged { old, new ->
            old.viewState == new.viewState
        }) {
            viewState = it.viewState
            // Cancels any focus request still pending, so only the runnable for the latest state
            // runs after 300 ms.
            removeCallbacks(runOnLaunch)
            removeCallbacks(runOnError)

            when (it) {
                is ErrorState -> postDelayed(runOnError, 300)
                is ContentState -> postDelayed(runOnLaunch, 300)
            }
        }

        return view
    }

    override fun onDestroy() {
        super.onDestroy()

        debouncer.close()
    }

    fun openSeason(season: TvShowSeason) {
        // id is this fragment's container id, so the fragment found there is hidden and the new
        // one is added into the same container. Adding the transaction to the back stack lets Back
        // restore this view.
        val detached = fragmentManager?.findFragmentById(id)
        val transaction = fragmentManager?.beginTransaction()

        detached?.run { transaction?.hide(this) }

        transaction?.add(id, SeasonDetailsFragment.create(tvShowId, season.id))
            ?.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
            ?.addToBackStack(null)
            ?.commit()
    }

    companion object {
        /**
         * Stores the id under the key that tvShowId reads.
         */
        fun create(id: String): TvShowDetailsFragment = TvShowDetailsFragment().apply {
            arguments = bundleOf("tvShowId" to id)
        }
    }
}
