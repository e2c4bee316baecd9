/*
 * A movie playback screen built on BasePlaybackFragment. The navigation movie and trailer ids go
 * to the view model and to the PlayerView. The footer holds a seek bar and time labels, and the
 * finishing view shows up to three related movies. The label LiveData are made through
 * cachedForPlayer with a string key, combining player position and duration with the model's
 * movie. A nonzero start position is applied shortly after the view is created, and onStop hands
 * the current position and duration back to the model.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.movies

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.belvofen.webtv.client.PlayerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.databinding.ViewEllasMovieBinding
import com.belvofen.webtv.client.databinding.ViewEllasMovieFinishingBinding
import com.belvofen.webtv.client.databinding.ViewEllasMoviePlaybackFooterBinding
import com.belvofen.webtv.client.ellas.ui.fragment.BasePlaybackFragment
import com.belvofen.webtv.client.ellas.viewmodel.movies.MoviePlaybackViewModel
import com.belvofen.webtv.client.future.util.FutureUtils
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.modern.util.map
import com.belvofen.webtv.client.simple.ui.fragment.vod.playback.MoviePlaybackSettingsDialogFragment
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class MoviePlaybackFragment : BasePlaybackFragment() {
    private val args by navArgs<MoviePlaybackFragmentArgs>()
    val model by viewModels<MoviePlaybackViewModel>()
    private val handler = Handler(Looper.getMainLooper())

    /**
     * GMT keeps a millisecond count formatted as elapsed time, not shifted by the device zone;
     * 3,725,000 ms gives "1:02:05".
     */
    private val timeFormatWithHOurs =
        SimpleDateFormat("H:mm:ss", Locale.ROOT).apply { timeZone = TimeZone.getTimeZone("GMT") }
    private val timeFormatWithoutHOurs =
        SimpleDateFormat("mm:ss", Locale.ROOT).apply { timeZone = TimeZone.getTimeZone("GMT") }

    /**
     * The builder is made on each read because it reads viewLifecycleOwner, which exists only once
     * a view has been created and changes with each new view.
     */
    private val moviePresenterBuilder get() = run {
        ItemPresenter.builder<VideoTitle, ViewEllasMovieBinding>()
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener { _, movie, _ -> findNavController().navigate(MoviePlaybackFragmentDirections.actionMoviePlaybackToMovieDetails(movie.id)) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs before any view exists, so the model already has its ids when the
        // finishing view starts observing relatedMovies.
        model.setMovieId(args.movieId, args.trailerId)
        shouldShowFinishingView = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState).also {
            // Applied to the player view only after the base class has built the views; the safe
            // call skips it when there is no player view.
            playerView?.shouldShowBufferingIndicator = false
        }
    }

    override fun onCreateFinishingView(
        playbackView: PlayerView,
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Holds the movie shown in the finishing layout, fed both by focus changes and by the
        // related list's first entry.
        val selectedMovie = MutableLiveData<VideoTitle>()

        val presenter = moviePresenterBuilder
            .setOnFocusChangeListener { _, movie, _, hasFocus ->
                if (hasFocus) selectedMovie.postValue(movie)
            }
            .build()

        val adapter = RecyclerViewAdapter(requireContext(), presenter)
        // At most three related movies are shown, whatever the model supplies.
        model.relatedMovies
            .map { it.take(3) }
            .observe(viewLifecycleOwner) {
                adapter.submit(it)
                // Preselects the first movie so the layout has one before any item gains focus; an
                // empty list posts null.
                selectedMovie.postValue(it.firstOrNull())
            }

        return ViewEllasMovieFinishingBinding.inflate(inflater, container, false)
            .apply {
                lifecycleOwner = viewLifecycleOwner
                playerContainer.addView(playbackView)
                recommendedMovies.adapter = adapter
                this.selectedMovie = selectedMovie
            }
            .root
    }

    override fun onCreateFooterView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ViewEllasMoviePlaybackFooterBinding.inflate(inflater, container, false)
            .apply {
                lifecycleOwner = viewLifecycleOwner
                // Exposes this fragment to the footer layout's binding expressions, such as the
                // labels below.
                fragment = this@MoviePlaybackFragment

                progress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    private var playRunnable: Runnable? = null

                    override fun onStartTrackingTouch(p0: SeekBar?) {
                        pause()
                    }

                    override fun onStopTrackingTouch(p0: SeekBar?) {
                        play()
                    }

                    override fun onProgressChanged(
                        seekbar: SeekBar,
                        position: Int,
                        fromUser: Boolean
                    ) {
                        // Progress set by code is ignored, so only user changes seek.
                        if (!fromUser) return
                        pause()

                        // Resume playback once the user has stopped moving the seek bar for a moment
                        playRunnable?.let { seekbar.removeCallbacks(it) }
                        playRunnable = Runnable { play() }

                        seekTo(position.toLong())
                        // Each change cancels the previous runnable, so play() runs only 500 ms
                        // after the last change. Key presses set fromUser without tracking
                        // callbacks, so this is what resumes them, while touch release resumes at
                        // once via onStopTrackingTouch.
                        seekbar.postDelayed(playRunnable, 500L)
                    }
                })
            }
            .root
    }

    /**
     * Joins year, duration and tags with a bullet, rebuilt for each movie value. While the player
     * reports a duration of zero or less, the movie's runtime is used. Blank tags become null and
     * are filtered out, giving for example "2019 • 1hr 30min".
     */
    val movieTags: LiveData<String> get() = cachedForPlayer("tags") { player ->
        FutureUtils.switchMap(model.movie) { movie ->
            player.liveData.totalDuration.map { duration ->
                listOf(
                    movie.year.toString(),
                    formatDuration(if (duration <= 0) movie.runtime else duration),
                    movie.tags().takeIf { it.isNotBlank() }
                )
                    .filterNotNull()
                    .joinToString(" \u2022 ")
            }
        }
    }

    /**
     * The hr and min strings come from resources, so the pattern is built on each call with them
     * quoted as literals; 5,400,000 ms gives "1hr 30min" when those strings are "hr" and "min".
     */
    internal fun formatDuration(duration: Long): String =
        SimpleDateFormat(
            "H'" + getString(R.string.hr) + "' mm'" + getString(R.string.min) + "'",
            Locale.ROOT
        )
            .apply { timeZone = TimeZone.getTimeZone("GMT") }
            .format(duration)

    val positionLabel: LiveData<String> get() = cachedForPlayer("position") { player ->
        player.liveData.currentPosition.map { position ->
            if (TimeUnit.MILLISECONDS.toHours(position) < 1) {
                timeFormatWithoutHOurs.format(position)
            } else {
                timeFormatWithHOurs.format(position)
            }
        }
    }

    val durationLabel: LiveData<String> get() = cachedForPlayer("duration") { player ->
        player.liveData.totalDuration.map { duration ->
            if (TimeUnit.MILLISECONDS.toHours(duration) < 1) {
                timeFormatWithoutHOurs.format(duration)
            } else {
                timeFormatWithHOurs.format(duration)
            }
        }
    }

    fun settings() {
        // Controls are hidden before the dialog opens over the player.
        setControlsVisible(false)
        MoviePlaybackSettingsDialogFragment.create(args.movieId).show(childFragmentManager)
    }

    fun subtitles() {
        setControlsVisible(false)
        playerView?.subtitleSettings(movieId = args.movieId)
    }

    override fun onCreatePlaybackView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = PlayerView(inflater.context).apply { setMovieId(args.movieId, args.trailerId) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Zero means no resume point. Otherwise the jump is posted 500 ms later on the main
        // looper.
        if (args.position != 0L) {
            handler.postDelayed({ playFromPosition(args.position) }, 500L)
        }
    }

    fun toggleFavorite() {
        model.toggleFavorite()
    }

    override fun onStop() {
        super.onStop()
        requirePlayerView().liveData.let {
            // Saves only when both values are known; if either is null, return@let leaves the
            // block and nothing is stored.
            model.updateMoviePosition(it.currentPosition.value ?: return@let, it.totalDuration.value ?: return@let)
        }
    }
}
