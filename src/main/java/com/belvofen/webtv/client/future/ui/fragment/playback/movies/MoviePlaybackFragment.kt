/*
 * Plays a movie on top of PlaybackFragment and shows recommended titles next to the video. The
 * view model turns a movie id into a stream, a loading flag and errors, and the fragment passes
 * these to the player. Clicking a recommendation sets it as the playing movie, loads its id in the
 * model and shows its details. Player duration, position and buffering are exposed as LiveData and
 * formatted text for the footer binding, which also calls the rev, ff, subtitles and settings
 * actions. An expanded state comes from the remaining playback time and a forced flag, and it
 * decides whether the video surface or the recommendations list takes focus.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.movies

import android.os.Bundle
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.databinding.ViewFutureMovieBinding
import com.belvofen.webtv.client.databinding.ViewFutureMoviePlaybackFooterBinding
import com.belvofen.webtv.client.databinding.ViewPlaybackFinishingFutureBinding
import com.belvofen.webtv.client.future.ui.fragment.playback.PlaybackFragment
import com.belvofen.webtv.client.future.ui.viewmodel.MoviePlaybackViewModel
import com.belvofen.webtv.client.future.util.FutureUtils
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.modern.util.map
import com.belvofen.webtv.client.modern.util.plus
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.ui.fragment.vod.playback.MoviePlaybackSettingsDialogFragment
import com.belvofen.webtv.client.simple.util.observe
import com.belvofen.webtv.client.simple.util.toLiveData
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class MoviePlaybackFragment : PlaybackFragment() {

    private val args by navArgs<MoviePlaybackFragmentArgs>()

    /**
     * Both formatters use GMT so a millisecond count prints as an elapsed time rather than a clock
     * time in the device zone, e.g. 3_725_000 ms prints 01:02:05.
     */
    internal val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.ROOT).apply {
        timeZone = TimeZone.getTimeZone("GMT")
    }

    internal val timeFormatNoHours = SimpleDateFormat("mm:ss", Locale.ROOT).apply {
        timeZone = TimeZone.getTimeZone("GMT")
    }

    val model by viewModels<MoviePlaybackViewModel>()

    override fun reload() {
        model.reload()
    }

    private val isPlayingLiveData = isPlaying.toLiveData()

    fun isPlayingLiveData(): LiveData<Boolean> = isPlayingLiveData

    /**
     * The hour format is chosen only from one full hour upward, so 754_000 ms prints 12:34 and
     * 3_600_000 ms prints 01:00:00.
     */
    val durationText by lazy {
        duration.map {
            (if (TimeUnit.MILLISECONDS.toHours(it) > 0) timeFormat else timeFormatNoHours).format(it)
        }.toLiveData()
    }

    val positionText by lazy {
        position.map {
            (if (TimeUnit.MILLISECONDS.toHours(it) > 0) timeFormat else timeFormatNoHours).format(it)
        }.toLiveData()
    }

    val durationLiveData = duration.toLiveData()

    val positionLiveData = position.toLiveData()

    val bufferedPositionLiveData = bufferedPosition.toLiveData()

    /**
     * Pauses, then seeks 10_000 ms back from the current position; ff does the same forward.
     */
    fun rev() {
        pause()
        seekTo(currentPosition - TimeUnit.SECONDS.toMillis(10))
    }

    fun ff() {
        pause()
        seekTo(currentPosition + TimeUnit.SECONDS.toMillis(10))
    }

    fun subtitles() {
        // Uses the navigation argument until a recommendation has been clicked, because
        // playingMovie is assigned only in the item click listener.
        subtitleSettings(movieId = playingMovie?.id ?: args.movieId)
    }

    fun settings() {
        MoviePlaybackSettingsDialogFragment.create(playingMovie?.id ?: args.movieId).show(childFragmentManager)
    }

    /**
     * The movie whose details are shown; it is set on click and also seeded with the first
     * recommendation, so it can differ from playingMovie.
     */
    internal val selectedMovie = MutableLiveData<VideoTitle>()

    private var playingMovie: VideoTitle? = null

    /**
     * Set to true by tapping the surface and reset to false when playback starts, so the expanded
     * view is kept only until the stream begins.
     */
    private val forceExpanded = MutableLiveData(false)

    override fun onPlaybackStarted() {
        forceExpanded.postValue(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These observers use the fragment as owner, so they stay registered across view
        // recreation, and the first load uses the movie id from the navigation arguments.
        model.getStream().observe(this) { setMediaStream(it) }
        model.isLoading().observe(this, isLoading::postValue)
        model.getOnError().observe(this) {
            context?.also { context ->
                AlertDialog.Builder(context).apply {
                    setTitle(R.string.error)
                    setMessage(it.findMessage(context))
                    // Retry reloads the current movie, which is the clicked one if any, otherwise
                    // the argument.
                    setPositiveButton(R.string.retry) { _, _ ->
                        model.setMovieId(playingMovie?.id ?: args.movieId)
                    }
                    setNegativeButton(R.string.close, null)
                }.show()
            }
        }
        model.setMovieId(args.movieId)
    }

    override fun onCreatePlaybackView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Pair<View, SurfaceView> {
        val binding = ViewPlaybackFinishingFutureBinding.inflate(inflater, container, false)

        // Both this observer and the selectedMovie observer write title and plot, and the last one
        // to fire decides what is shown.
        model.getMovie().observe(viewLifecycleOwner) { movie ->
            binding.title.text = movie.title
            binding.plot.text = movie.plotSimple ?: movie.plot
        }

        binding.lifecycleOwner = viewLifecycleOwner

        binding.isCollapsed = isExpanded.map { it.not() }

        val adapter = RecyclerViewAdapter(requireContext(), moviePresenter)

        model.getRecommendedMovies().observe(viewLifecycleOwner) { movies ->
            adapter.items = movies
            // Seeds the details only while nothing is selected, so a refreshed list does not
            // replace a clicked selection.
            if (selectedMovie.value == null) selectedMovie.value = movies.firstOrNull()
        }
        binding.surface.setOnClickListener {
            forceExpanded.postValue(true)
        }
        binding.recommendedMovies.adapter = adapter

        binding.back.setOnClickListener {
            findNavController().navigateUp()
        }

        selectedMovie.observe(viewLifecycleOwner) { movie ->
            binding.title.text = movie?.title
            binding.yearDuration.text = movie?.let {
                "${movie.year} - ${
                    if (movie.durationHours > 0) "${movie.durationHours}${getString(R.string.h)} ${movie.durationMinutes}${getString(R.string.m)}"
                    else "${movie.durationMinutes}${getString(R.string.m)}"
                }"
            }
            binding.plot.text = movie?.plotSimple ?: movie?.plot
        }

        // Moves focus to the video when expanded and to the recommendations when collapsed.
        isExpanded.observe(viewLifecycleOwner) { expanded ->
            if (expanded == true)
                binding.surface.requestFocus()
            else
                binding.recommendedMovies.requestFocus()
        }

        return binding.root to binding.surface
    }

    /**
     * Example: duration 600_000 and position 450_000 leave 150_000 ms, which falls in 0..180_000,
     * so the view collapses unless forced. A missing or zero duration also collapses it, while a
     * position past the duration gives a negative remainder and keeps it expanded.
     */
    private val isExpanded: LiveData<Boolean> by lazy {
        // The video stays expanded unless the last three minutes are playing, and always once forced
        val playbackExpanded = (durationLiveData.map { it.coerceAtLeast(0L) } +
                positionLiveData.map { it.coerceAtLeast(0L) })
            .map { (duration, position) ->
                duration != null && position != null && duration > 0 && (duration - position) !in 0L..180_000L
            }
        // distinctUntilChanged keeps repeated position ticks from requesting focus again when the
        // state has not changed.
        FutureUtils.distinctUntilChanged((playbackExpanded + forceExpanded).map { (expandedByPlayback, forced) ->
            expandedByPlayback == true || forced == true
        })
    }

    val info: LiveData<String> by lazy {
        // switchMap drops the previous movie's position subscription whenever the model emits a
        // new movie, and each position is paired with the current title.
        FutureUtils.switchMap(model.getMovie()) { movie ->
            positionLiveData.map(MovieWithPosition(movie))
        }.map { (movie, position) ->
            "${movie.title} - ${
                (if (TimeUnit.MILLISECONDS.toHours(position) > 0) timeFormat else timeFormatNoHours).format(position)
            }"
        }
    }

    override fun onCreateFooterView(
        inflater: LayoutInflater,
        root: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = ViewFutureMoviePlaybackFooterBinding.inflate(inflater, root, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.fragment = this

        // A single Runnable instance lets removeCallbacks cancel the pending resume, so playback
        // resumes 2 seconds after the last drag step.
        val playRunnable = Runnable { play() }

        binding.playbackProgress.setOnClickListener { playRunnable.run() }

        binding.playbackProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress updates that do not come from the user are ignored, so only user moves
                // trigger a seek.
                if (!fromUser) return

                pause()
                seekTo(progress.toLong())

                binding.playbackProgress.removeCallbacks(playRunnable)
                binding.playbackProgress.postDelayed(playRunnable, 2000)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                pause()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                play()
            }
        })

        return binding.root
    }

    /**
     * Lazy because viewLifecycleOwner is only available once a view exists; it is first read while
     * building the adapter in onCreatePlaybackView.
     */
    private val moviePresenter by lazy {
        ItemPresenter.builder<VideoTitle, ViewFutureMovieBinding>()
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener { _, movie, _ ->
                playingMovie = movie
                model.setMovieId(movie.id)
                selectedMovie.value = movie
            }.onBindingBound { binding, _, _ ->
                if (binding.hasPendingBindings()) binding.executePendingBindings()
            }.build()
    }
}
