/*
 * Plays a movie inside a MovieFinishingView that wraps the player surface, and switches the
 * expanded player to an end screen near the movie's finish. The view built in onCreatePlayerView
 * is kept in finishingView, so the click handlers and showEndScreenRunnable can reach it later.
 * While the view is expanded, a tap on the surface opens a playback controller; otherwise the tap
 * re-expands the view. Picking a recommended movie loads it into the same model, and observers
 * keep the recommendations and background image in step with that model.
 */
package com.belvofen.webtv.client.modern.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.modern.view.MovieFinishingView
import com.belvofen.webtv.client.simple.ui.fragment.vod.playback.MoviePlaybackController
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.observe
import java.util.concurrent.TimeUnit

class MoviePlaybackFragment: com.belvofen.webtv.client.simple.ui.fragment.vod.playback.MoviePlaybackFragment() {

    companion object {
        /**
         * The -1 default matches the value that the end-screen check compares trailerId against.
         */
        fun create(movieId: String, trailerId: Int = -1): MoviePlaybackFragment {
            return MoviePlaybackFragment().apply {
                arguments = bundleOf("movieId" to movieId, "trailerId" to trailerId)
            }
        }
    }

    private var finishingView: MovieFinishingView? = null

    override fun getSurfaceView(playerView: View): SurfaceView {
        // This cast holds only because onCreatePlayerView returns a MovieFinishingView; any other
        // player view would throw ClassCastException.
        return (playerView as MovieFinishingView).surfaceView
    }

    override fun onPlaybackCompleted() {
        super.onPlaybackCompleted()
        parentFragmentManager.popBackStack()
    }

    override fun onCreatePlayerView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = MovieFinishingView(inflater.context).also { finishingView ->
        finishingView.isExpanded = true
        // Stored in the field so showEndScreenRunnable can collapse the view after this lambda
        // returns.
        this@MoviePlaybackFragment.finishingView = finishingView
        finishingView.surfaceView.setOnClickListener {
            if (finishingView.isExpanded) {
                model.movieId?.also {
                    // Each tap creates a new controller and overwrites the field, so the runnable
                    // can dismiss only the latest one.
                    moviePlaybackController = MoviePlaybackController.create(it)
                    moviePlaybackController?.show(childFragmentManager)
                }
            } else {
                finishingView.isExpanded = true
            }
        }
        // Re-enables and re-expands the view before loading the chosen movie, which undoes the
        // collapsed end-screen state.
        finishingView.onMovieClick { movie ->
            this@MoviePlaybackFragment.finishingView?.isEnabled = true
            this@MoviePlaybackFragment.finishingView?.isExpanded = true
            model.setMovieId(movie.id, -1)
        }

        finishingView.backToCatalog.setOnClickListener {
            // Return to the catalog screen
            fragmentManager?.popBackStack()
        }

        model.recommendedMovies.observe(viewLifecycleOwner) {
            finishingView.recommendedMoviesAdapter.items = it
        }

        model.movie.observe(viewLifecycleOwner) {
            // Only the first background is used; a null movie or an empty list passes a null url.
            finishingView.movieBackground.loadUrl(
                url = it?.backgrounds?.firstOrNull()?.path,
                placeholder = com.belvofen.webtv.client.R.drawable.ic_video_title_placeholder
            )
        }
    }

    // Collapses the player and hides the controller during the last minute of the movie
    override val showEndScreenRunnable: Runnable = object : Runnable {
        override fun run() {
            val duration = getDuration()
            val position = currentPostion
            // For example, with a duration of 5,400,000 ms and a position of 5,350,000 ms, 50,000
            // ms remain, which is within 60,000, so the view collapses and polling stops. At
            // position 5,000,000, or while the duration is not yet positive, the runnable reposts
            // itself one second later.
            if (duration > 0 && trailerId == -1 && duration - position <= TimeUnit.MINUTES.toMillis(1)) {
                finishingView?.isExpanded = false
                moviePlaybackController?.also {
                    if (it.isVisible) {
                        it.dismissAllowingStateLoss()
                    }
                }
            } else {
                handler.postDelayed(this, 1000)
            }
        }
    }


}
