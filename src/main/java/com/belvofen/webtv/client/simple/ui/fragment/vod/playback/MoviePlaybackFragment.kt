/*
 * Plays a movie or one of its trailers in the shared playback fragment, wrapping the player
 * surface in a view that collapses to show recommended titles near the end. onCreate gets the view
 * model, passes it the movie and trailer ids from the arguments, and registers callbacks that
 * offer to resume playback and report device-limit refusals. onCreateView observes the model's
 * stream and asks for a PIN on restricted ratings before handing the stream and its analytics data
 * to the player. After each new stream or seek, a main-thread runnable checks the remaining time
 * once a second, and the position is sent to the model on stop.
 */
package com.belvofen.webtv.client.simple.ui.fragment.vod.playback

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProviders
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.modern.util.bind
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.repository.analytics.AnalyticsTracker
import com.belvofen.webtv.client.repository.database.entity.isLevelRestricted
import com.belvofen.webtv.client.simple.model.vod.MoviePlaybackViewModel
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.ui.activity.PinCodeInputActivity
import com.belvofen.webtv.client.simple.ui.fragment.PlaybackFragment
import com.belvofen.webtv.client.simple.util.InactivityTracker
import com.belvofen.webtv.client.simple.util.add
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.observe
import com.belvofen.webtv.client.simple.util.ui.view.MovieFinishingView
import com.google.android.exoplayer2.ExoPlaybackException
import com.mux.stats.sdk.core.model.CustomerVideoData
import java.io.Closeable
import java.util.concurrent.TimeUnit

open class MoviePlaybackFragment : PlaybackFragment() {

    /**
     * Runs showEndScreenRunnable on the main thread; its pending posts are removed in onDestroy.
     */
    protected val handler = Handler(Looper.getMainLooper())

    protected lateinit var model: MoviePlaybackViewModel

    /**
     * A missing argument yields an empty id rather than null.
     */
    private val movieId by lazy { arguments?.getString("movieId").orEmpty() }

    /**
     * Any negative value, -1 by default, means the movie itself rather than a trailer.
     */
    val trailerId by lazy { arguments?.getInt("trailerId",-1) ?: -1 }

    // Leave the player when no key has been pressed for a while
    private val inactivityTracker = InactivityTracker(this) {
        parentFragmentManager.popBackStack()
    }

    override fun reload() {
        model.reload()
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Each key press restarts the idle countdown before normal dispatch.
        inactivityTracker.notifyKeyPressed()
        return super.dispatchKeyEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        model = ViewModelProviders.of(this).get(MoviePlaybackViewModel::class.java)

        // The modal is shown only while the fragment is attached and visible; "yes" seeks to the
        // value the model supplies. The modal is kept so that a refused PIN can close it.
        model.canResume {
            val context = context ?: return@canResume
            if (isVisible) {
                resumeFromLastPositionModal = Modal.Builder(context)
                    .setTitle(R.string.resume_playback)
                    .setMessage(R.string.resume_playback_from_last_position)
                    .setPositiveButton(R.string.yes) { this.seekTo(it) }
                    .setNegativeButton(R.string.no)
                    .show()
            }
        }

        model.setMovieId(movieId, trailerId)

        model.onContentRestricted {
            // These are captured before the dialog is built because the fragment pops itself
            // below, and the retry button must still reach a host afterwards.
            val fm = fragmentManager
            val pfm = parentFragment
            val afm = activity
            val context = context ?: return@onContentRestricted
            // For example, a total of 3 picks the plural form for three devices, which is then
            // inserted into the limit message.
            val devicesCount = context.resources.getQuantityString(R.plurals.devices, it.total, it.total)
            val message = context.getString(R.string.limits_exceeded_message, devicesCount)
            Modal.Builder(context)
                .setIcon(R.drawable.ic_error_icon)
                .setColorRes(R.color.color_error)
                .setTitle(context.getString(R.string.limits_exceeded))
                .setMessage(message)
                .setNegativeButton(R.string.ok)
                .setPositiveButton(R.string.retry) {
                    // The retry passes no trailer id, so it always opens the movie, not a trailer.
                    val fragment = MoviePlaybackFragment.create(movieId)
                    // The new player is added to the parent fragment when there is one, otherwise
                    // to the activity.
                    pfm?.add(fragment) ?: afm?.add(fragment)
                }
                .show()
            fm?.popBackStack() // don't keep current screen in the backstack
        }

        // Analytics is skipped when the fragment has no context.
        AnalyticsTracker.getInstance(context ?: return).run {
            logView(this@MoviePlaybackFragment)
            logMovieView(movieId)
        }
    }

    var resumeFromLastPositionModal: Closeable? = null

    /**
     * Collapses the player once one minute or less remains: with a duration of 5,400,000 ms and a
     * position of 5,350,000 ms, 50,000 ≤ 60,000 triggers it, and any open controller is dismissed.
     * Otherwise it re-posts itself every second, and an unknown duration of 0 keeps it polling.
     * After triggering it stops until a seek or a new stream posts it again.
     */
    protected open val showEndScreenRunnable = object : Runnable {
        override fun run() {
            val duration = getDuration()
            val currentPostion = currentPostion
            if (duration > 0 && duration - currentPostion <= TimeUnit.MINUTES.toMillis(1)) {
                finishingView?.isExpanded = false
                if (moviePlaybackController?.isVisible == true) {
                    moviePlaybackController?.dismissAllowingStateLoss()
                }
            } else {
                handler.postDelayed(this, 1000)
            }
        }
    }

    private var finishingView: MovieFinishingView? = null

    override fun onSeekProcessed() {
        super.onSeekProcessed()
        handler.post(showEndScreenRunnable)
    }

    /* nothing to do here: the end screen is shown by showEndScreenRunnable */
    override fun onPlaybackCompleted() {
    }

    override fun getSurfaceView(playerView: View): SurfaceView {
        // The cast holds because onCreatePlayerView returns a MovieFinishingView.
        return (playerView as MovieFinishingView).surfaceView
    }

    protected var moviePlaybackController: MoviePlaybackController? = null

    override fun onCreatePlayerView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view starts expanded as a full-size player.
        val movieFinishView = MovieFinishingView(inflater.context).apply {
            isExpanded = true
        }
        finishingView = movieFinishView
        // A tap on the expanded player opens the controller for the current movie and does nothing
        // without a movie id. A tap on the collapsed end screen expands it again.
        movieFinishView.surfaceView.setOnClickListener {
            if (movieFinishView.isExpanded) {
                moviePlaybackController = MoviePlaybackController.create(model.movieId ?: return@setOnClickListener)
                moviePlaybackController?.show(childFragmentManager)
            } else {
                movieFinishView.isExpanded = true
            }
        }

        // Choosing a recommendation re-enables and expands the player, then loads that title as a
        // movie in this same fragment.
        movieFinishView.onMovieClick {
            finishingView?.isEnabled = true
            finishingView?.isExpanded = true
            this.model.setMovieId(it.id, -1)
        }

        movieFinishView.backToCatalog.setOnClickListener {
            fragmentManager?.popBackStack()
        }

        model.recommendedMovies.observe(this) {
            movieFinishView.recommendedMoviesAdapter.items = it
        }

        // Uses the first background image, or the placeholder when there is none.
        model.movie.observe(this) { movie ->
            movieFinishView.movieBackground.loadUrl(movie?.backgrounds?.firstOrNull()?.path, R.drawable.ic_season_placeholder)
        }

        return movieFinishView
    }

    override fun setMediaStream(mediaStream: MediaStream, analytics: CustomerVideoData) {
        super.setMediaStream(mediaStream, analytics)
        handler.post(showEndScreenRunnable)
    }

    private fun setMediaStream(movie:VideoTitle, stream: MediaStream) {
        val analytics = CustomerVideoData()

        // The ids and titles differ by kind: movie 42 with trailer 3 gives "MOVIE_TRAILER:42:3",
        // while a negative trailer id gives "MOVIE:42".
        if (trailerId<0) {
            analytics.videoContentType = "movie"
            analytics.videoId = "MOVIE:${movie.id}"
            analytics.videoTitle = "MOVIE:${movie.id}:${movie.title}"
        } else {
            analytics.videoContentType = "trailer"
            analytics.videoId = "MOVIE_TRAILER:${movie.id}:$trailerId"
            analytics.videoTitle = "MOVIE_TRAILER:${movie.id}:${movie.title} - Trailer#:$trailerId"
        }
        analytics.videoContentType = "on-demand"
        analytics.videoIsLive = false
        setMediaStream(stream, analytics)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val myView = inflater.inflate(R.layout.fragment_movie_playback, container, false)
        // The outer layout is passed as the parent so the base player view gets layout params, and
        // then it is placed inside playbackContent.
        val playbackView = super.onCreateView(inflater, myView as ViewGroup, savedInstanceState)
        progressBarManager.setRootView(playbackView as ViewGroup)

        // The triple holds the movie, its stream, and the value checked against the movie's
        // rating. A refused PIN closes the resume modal and starts no playback.
        model.stream.observe(this) {
            if (it.third.isLevelRestricted(it.first.pgRating)) {
                PinCodeInputActivity.show(inflater.context) { result ->
                    if (result) {
                        setMediaStream(it.first, it.second)
                    } else {
                        resumeFromLastPositionModal?.close()
                    }
                }
            } else {
                setMediaStream(it.first, it.second)
            }
        }
        // The progress bar follows the model's loading flag.
        playbackView.bind(model.isLoading) {
            if (it) progressBarManager.show()
            else progressBarManager.hide()
        }
        playbackView.bind(model.aspectRatio) { this@MoviePlaybackFragment.setAspectRatio(it) }
        val container = myView.findViewById<FrameLayout>(R.id.playbackContent)
        container.addView(playbackView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return myView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the end-screen polling so it never runs after destruction.
        handler.removeCallbacks(showEndScreenRunnable)
        moviePlaybackController = null

        AnalyticsTracker.getInstance(context ?: return).run {
            // Logs how far playback got, skipped without a context or movie id.
            logMovieWatched(model.movieId ?: return, currentPostion)
        }
    }

    override fun onStop() {
        super.onStop()
        // Hands the model the current position and duration on every stop.
        model.updateMoviePosition(currentPostion, getDuration())
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        super.onPlayerError(error)

        AnalyticsTracker.getInstance(context ?: return).run {
            // Skipped when the context, the movie id or the playlist URL is missing.
            logMoviePlaybackError(model.movieId ?: return, model.playlistUrl ?: return, error)
        }
    }

    companion object {
        /**
         * The default trailer id of -1 opens the movie itself.
         */
        fun create(id: String, trailerId:Int = -1) = MoviePlaybackFragment().apply {
            arguments = bundleOf("movieId" to id, "trailerId" to trailerId)
        }
    }
}
