/*
 * Plays a movie trailer inside the shared playback screen and drives its footer controls. On
 * creation it observes the view model's loading, error and trailer-source streams, then asks for
 * the trailer named by the navigation arguments. Each trailer source it receives is passed to
 * setMediaStream. The footer binding reads this fragment's LiveData fields for times and an info
 * line, and its seek bar pauses, seeks and restarts playback. When playback finishes, the fragment
 * pops itself off the back stack.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.movies

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentFutureMovieTrailerPalybackBinding
import com.belvofen.webtv.client.future.ui.fragment.playback.PlaybackFragment
import com.belvofen.webtv.client.future.ui.viewmodel.MovieTrailerPlaybackViewModel
import com.belvofen.webtv.client.future.util.FutureUtils
import com.belvofen.webtv.client.modern.util.map
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.util.toLiveData
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class MovieTrailerPlaybackFragment : PlaybackFragment() {
    val model by viewModels<MovieTrailerPlaybackViewModel>()
    private val args by navArgs<MovieTrailerPlaybackFragmentArgs>()
    /**
     * Both formatters use GMT so a millisecond count formats as elapsed time rather than a clock
     * time shifted by the device zone; for example, 3,725,000 ms gives 01:02:05.
     */
    internal val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.ROOT).also { it.timeZone = TimeZone.getTimeZone("GMT") }
    internal val timeFormatNoHours = SimpleDateFormat("mm:ss", Locale.ROOT).also { it.timeZone = TimeZone.getTimeZone("GMT") }

    val durationLiveData = duration.toLiveData()
    val positionLiveData = position.toLiveData()
    val bufferedPositionLiveData = bufferedPosition.toLiveData()
    /**
     * Values under one hour drop the hour field, so 125,000 ms shows as 02:05.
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
    /**
     * Pairs the movie with each duration value and joins year, formatted duration and non-blank
     * tags with " • ", skipping missing parts; a null movie leaves only the duration.
     */
    val info by lazy {
        FutureUtils.switchMap(model.movie) { movie -> durationLiveData.map { movie to it } }.map { (movie, duration) ->
            listOf(
                movie?.year?.toString(),
                (if (TimeUnit.MILLISECONDS.toHours(duration) > 0) timeFormat else timeFormatNoHours).format(duration),
                movie?.tags?.joinToString(", ")?.takeIf { it.isNotBlank() }
            ).filterNotNull().joinToString(" • ")
        }
    }
    val isPlayingLiveData = isPlaying.toLiveData()

    override fun reload() {
        model.reload()
    }

    /**
     * Pauses, then seeks 10,000 ms back from the current position; playback stays paused
     * afterwards.
     */
    fun rev() {
        pause()
        seekTo(currentPosition - TimeUnit.SECONDS.toMillis(10))
    }

    /**
     * Same as rev but 10,000 ms forward.
     */
    fun ff() {
        pause()
        seekTo(currentPosition + TimeUnit.SECONDS.toMillis(10))
    }

    fun subtitles() {
        subtitleSettings(movieId = args.movieId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Forwards the view model's loading flag to the base fragment's isLoading.
        model.isLoading.observe(this, isLoading::postValue)
        // Shows a dialog that cannot be cancelled: retry repeats the trailer request through init,
        // and close navigates up. Nothing is shown if the fragment has no context.
        model.onError.observe(this) { error ->
            val ctx = context ?: return@observe
            AlertDialog.Builder(ctx)
                .setTitle(R.string.error)
                .setMessage(error.findMessage(context))
                .setPositiveButton(R.string.retry) { _, _ -> init() }
                .setNegativeButton(R.string.close) { _, _ -> findNavController().navigateUp() }
                .setCancelable(false)
                .show()
        }
        model.trailerSource.observe(this) {
            setMediaStream(it)
        }
        init()
    }

    override fun onPlaybackFinished() {
        super.onPlaybackFinished()
        parentFragmentManager.popBackStack()
    }

    private fun init() {
        // Called once from onCreate and again from the error dialog's retry, with the same
        // arguments each time.
        model.setTrailerId(args.movieId, args.trailerIndex)
    }

    override fun onCreateFooterView(inflater: LayoutInflater, root: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = FragmentFutureMovieTrailerPalybackBinding.inflate(inflater, root, false)
        binding.fragment = this
        binding.lifecycleOwner = viewLifecycleOwner
        // A single Runnable instance is kept so removeCallbacks can cancel the resume that is
        // already pending.
        val playRunnable = Runnable { play() }
        binding.playbackProgress.setOnClickListener { playRunnable.run() }
        // Touching the bar pauses playback, and releasing it resumes at once.
        binding.playbackProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                pause()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                play()
            }

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress updates that did not come from the user are ignored, so only user drags
                // seek; progress is treated as milliseconds.
                if (!fromUser) return
                pause()
                seekTo(progress.toLong())
                // resume playback shortly after the user stops dragging
                binding.playbackProgress.removeCallbacks(playRunnable)
                // Each new user change cancels and re-posts the resume, so play runs 2,000 ms
                // after the last change.
                binding.playbackProgress.postDelayed(playRunnable, 2000)
            }
        });
        return binding.root
    }
}
