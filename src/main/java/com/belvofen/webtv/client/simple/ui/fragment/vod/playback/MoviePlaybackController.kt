/*
 * Shows a transparent, full-screen dialog over a parent MoviePlaybackFragment, with movie details
 * and playback controls. Movie data comes from a MovieDetailsViewModel keyed by the "id" argument.
 * Position, duration, speed and play state are read from streams on the parent, and commands go
 * back to it. When the user scrubs, playback pauses and each step seeks; the first step records
 * lastProgress. Back can then return to that point and resume playback, and lastProgress also
 * pauses the position label while it is set. The dialog must be a child of MoviePlaybackFragment,
 * since every control goes through that cast.
 */
package com.belvofen.webtv.client.simple.ui.fragment.vod.playback

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatImageButton
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProviders
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.SubpixelTextView
import com.belvofen.webtv.client.modern.util.bind
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.data.MenuItemType
import com.belvofen.webtv.client.simple.model.vod.MovieDetailsViewModel
import com.belvofen.webtv.client.simple.ui.activity.MainActivity
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.getImageDrawable
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat
import com.belvofen.webtv.client.simple.util.ui.view.SeekBarFloatingViewContainer
import com.belvofen.webtv.client.simple.util.ui.view.VideoSeekBar
import com.kennyc.view.MultiStateView
import com.kennyc.view.MultiStateView.ViewState.CONTENT
import com.kennyc.view.MultiStateView.ViewState.LOADING
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class MoviePlaybackController : DialogFragment() {

    companion object {
        /**
         * The id is stored under "id"; movieId reads it back and returns an empty string when
         * there are no arguments or no such key.
         */
        fun create(movieId: String): MoviePlaybackController {
            return MoviePlaybackController().apply {
                arguments = bundleOf(
                    "id" to movieId
                )
            }
        }
    }

    internal val movieId
        get() = arguments?.getString("id").orEmpty()

    /**
     * The cast throws when the parent is missing or has another type, so any handler that touches
     * controller needs the dialog nested in MoviePlaybackFragment.
     */
    private val controller
        get() = parentFragment as MoviePlaybackFragment

    private lateinit var model: MovieDetailsViewModel

    /**
     * Formats millisecond values as clock time. GMT keeps zero at 00:00:00 instead of shifting by
     * the local offset, so 3723000 becomes 01:02:03; HH wraps after 24 hours.
     */
    private val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
        .apply { timeZone = TimeZone.getTimeZone("GMT") }

    /**
     * Null while not scrubbing. Otherwise it holds the estimated position from before the scrub
     * began, which Back restores; the play/pause button, a seek bar click, the end of a touch drag
     * and the Back restore all clear it.
     */
    private var lastProgress: Long? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        model = ViewModelProviders.of(this).get(MovieDetailsViewModel::class.java)
        model.setMovieId(movieId)
        // On a load error this shows a modal whose retry sets the same id again; nothing is shown
        // once the fragment has no context.
        model.onError { throwable ->
            val context = context ?: return@onError
            Modal.Builder(context)
                .setColorRes(R.color.color_error)
                .setIcon(R.drawable.ic_error_icon)
                .setTitle(R.string.error)
                .setMessage(throwable.findMessage(this@MoviePlaybackController.context ?: return@onError))
                .setPositiveButton(R.string.retry) { model.setMovieId(movieId) }
                .setNegativeButton(R.string.cancel)
                .show()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_movie_playback_controller, container, false)

        // The header shows a loading state while the model reports loading, and its content
        // otherwise.
        view.findViewById<MultiStateView>(R.id.header).bind(model.isLoading) { view, isLoading ->
            view.viewState = if (isLoading) LOADING else CONTENT
        }

        view.findViewById<ImageViewCompat>(R.id.poster).bind(model.movie) { view, movie ->
            view.loadUrl(movie.posters.firstOrNull()?.path, R.drawable.ic_video_title_placeholder)
        }
        view.findViewById<SubpixelTextView>(R.id.title).bind(model.movie) { view, movie ->
            view.text = movie.title
        }
        view.findViewById<SubpixelTextView>(R.id.year).bind(model.movie) { view, movie ->
            view.text = "(${movie.year})"
        }
        view.findViewById<SubpixelTextView>(R.id.genre).bind(model.genre) { view, genre ->
            view.text = genre
        }
        view.findViewById<SubpixelTextView>(R.id.description).bind(model.movie) { view, movie ->
            view.text = movie.plot
        }

        // Subtitles
        val isSubtitlesAvailable = Observable.interval(0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .map { controller.adapter.trackSelector.currentMappedTrackInfo != null }
        // Polls once a second on the main thread, because track info has no stream here; the
        // button shows only once the track selector has mapped track info.
        view.findViewById<AppCompatImageButton>(R.id.subtitles).also {
            it.bind(isSubtitlesAvailable) { view, isVisible ->
                view.visibility = if (isVisible) VISIBLE else GONE
            }
            it.setOnClickListener {
                // The id comes from the loaded movie, so it is null if the details have not loaded
                // yet.
                TrackSelectionDialogFragment.Companion.show(
                    childFragmentManager,
                    controller.adapter,
                    movieId = model.movie.value?.id
                )
            }
        }

        // Movies with no rating, or a rating with no drawable, hide the badge rather than leave an
        // empty slot.
        view.findViewById<ImageViewCompat>(R.id.age).bind(model.movie) { view, movie ->
            val age = movie.mpaaRating?.getImageDrawable(view.context)
            view.setImageDrawable(age)
            view.visibility = if (age == null) GONE else VISIBLE
        }

        // Controls
        view.findViewById<SubpixelTextView>(R.id.position).bind(controller.currentPosition.filter { lastProgress == null }) { view, position ->
            view.text = timeFormat.format(position)
        }
        // Duration uses the same GMT clock format as position, so both labels line up.
        view.findViewById<SubpixelTextView>(R.id.duration).bind(controller.duration) { view, duration ->
            view.text = timeFormat.format(duration)
        }
        // Halves the speed, never below 1; for example 4 gives 2, and at 1 the click does nothing.
        // blockingFirst takes the first value the stream yields.
        view.findViewById<AppCompatImageButton>(R.id.speedDown).setOnClickListener {
            val speed = controller.playbackSpeed.blockingFirst()
            if (speed > 1f) {
                controller.setPlaybackSpeed(speed / 2f)
            }
        }
        // Doubles the speed through 1, 2, 4, 8 and 16; at 16 the click does nothing.
        view.findViewById<AppCompatImageButton>(R.id.speedUp).setOnClickListener {
            val speed = controller.playbackSpeed.blockingFirst()
            if (speed < 16f) {
                controller.setPlaybackSpeed(speed * 2f)
            }
        }
        // Sends a D-pad left press and release to the seek bar, so rewind reuses the bar's own key
        // step instead of working out a position here.
        view.findViewById<AppCompatImageButton>(R.id.rew).setOnClickListener {
            view.findViewById<VideoSeekBar>(R.id.progress).run {
                dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT))
                dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT))
            }
        }
        // Same as rewind, but stepping forward with D-pad right.
        view.findViewById<AppCompatImageButton>(R.id.ffwd).setOnClickListener {
            view.findViewById<VideoSeekBar>(R.id.progress).run {
                dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
                dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT))
            }
        }
        view.findViewById<AppCompatImageButton>(R.id.playPause).also {
            it.bind(controller.isPlaying) { view, isPlaying ->
                view.setImageResource(if (isPlaying) R.drawable.ic_pause_solid else R.drawable.ic_play_solid)
            }
            it.setOnClickListener {
                // Toggling play also drops lastProgress, so a later Back no longer jumps to the
                // pre-scrub point.
                controller.togglePlayPause()
                lastProgress = null
            }
        }
        // Updates arrive only while playing, so a paused bar keeps the position the user scrubbed
        // to.
        view.findViewById<VideoSeekBar>(R.id.progress).also {
            it.bind(Observables.combineLatest(
                controller.currentPosition,
                controller.bufferedPosition,
                controller.duration
            ).filter { controller.isPlaying.blockingFirst() }) { view, (progress, bufferedProgress, duration) ->
                view.max = duration.toInt()
                // Millisecond values are narrowed to Int, which holds up to 2147483647, about 596
                // hours.
                view.progress = progress.toInt()
                view.secondaryProgress = bufferedProgress.toInt()
            }
            // Clicking the bar resumes from the current bar position and ends the scrub session.
            it.setOnClickListener {
                controller.setPlaying(true)
                lastProgress = null
            }
        }
        // The label shows values such as "4.0x" and hides at normal speed, 1.0.
        view.findViewById<SubpixelTextView>(R.id.speed).bind(controller.playbackSpeed) { view, speed ->
            view.text = "${speed}x"
            view.visibility = if (speed == 1f) GONE else VISIBLE
        }

        // The seek timer follows the parent's seek target but is only made visible by the scrub
        // listener below.
        view.findViewById<SubpixelTextView>(R.id.seekToTimer).also {
            it.bind(controller.seekToPosition) { view, position ->
                view.text = timeFormat.format(position)
            }
            // Only hides the timer on play; pausing leaves it as it was.
            it.bind(controller.isPlaying) { v, isPlaying ->
                if (isPlaying) {
                    v.visibility = GONE
                }
            }
        }

        // Details
        view.findViewById<AppCompatImageButton>(R.id.isFavorite).also {
            it.bind(model.isFavorite) { view, isFavorite ->
                view.isSelected = isFavorite
            }
            it.setOnClickListener {
                model.toggleFavorite()
            }
            // Hidden when the favorites menu entry is not available for this context.
            it.visibility = if (MenuItemType.FAVORITES.isAvailable(requireContext())) VISIBLE else GONE
        }
        view.findViewById<AppCompatImageButton>(R.id.settings).setOnClickListener {
            // The settings dialog gets the same movie id and is a child of this dialog.
            MoviePlaybackSettingsDialogFragment.create(movieId).show(childFragmentManager)
        }

        view.findViewById<SeekBarFloatingViewContainer>(R.id.floatingContainer).onSeekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
            // Last progress seen, updated for every change, including ones not made by the user,
            // so the direction of the next step can be told.
            private var prevValue = 0
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // Playback pauses during a touch drag so position updates do not fight the user.
                controller.setPlaying(false)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Ending a drag resumes playback and commits the new position by dropping the
                // restore point.
                controller.setPlaying(true)
                lastProgress = null
            }

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                val forward = prevValue < progress
                prevValue = progress
                // Progress set by code, such as the playback binding, only updates prevValue.
                if (!fromUser) return

                // Each user step pauses and seeks at once, so the frame follows the scrub.
                controller.setPlaying(false)
                controller.seekTo(progress.toLong())

                if (lastProgress == null) {
                    // Only the first scrub step sets this; later steps keep it. Example: progress
                    // 60000, increment 10000, moving forward gives 50000.
                    lastProgress = (if (forward) progress - seekBar.keyProgressIncrement else progress + seekBar.keyProgressIncrement).toLong()
                }
                // Shows the target time while scrubbing; the isPlaying binding hides it again once
                // playback resumes.
                view.findViewById<SubpixelTextView>(R.id.seekToTimer).visibility = VISIBLE
                view.findViewById<SubpixelTextView>(R.id.seekToTimer).text = timeFormat.format(progress)
            }
        }

        return view
    }

    fun show(fm: FragmentManager) {
        // Skips showing when the manager is destroyed or has saved state, since committing then
        // would throw IllegalStateException; the class name is the tag.
        if (fm.isDestroyed || fm.isStateSaved) {
            return
        }
        show(fm, javaClass.name)
    }

    override fun dismissAllowingStateLoss() {
        // The != false check also returns when fragmentManager is null, so only an attached, live
        // manager dismisses.
        if (fragmentManager?.isDestroyed != false) {
            return
        }
        super.dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            // The background is not dimmed and the window is transparent, so the video stays
            // visible behind the controls.
            window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.setWindowAnimations(R.style.movie_playback_controller_animations)
            // Keys go to an EditText unchanged. Otherwise the activity's channel switcher gets the
            // event first, and its result, or false, is returned.
            setOnKeyListener { _, keyCode, event ->
                if (currentFocus is EditText) {
                    return@setOnKeyListener false
                }
                val activity = MainActivity[this@MoviePlaybackController]
                val result = activity?.channelSwitcher?.dispatchKeyEvent(event)
                if (result == null) {
                    // A local copy lets the null check smart-cast, since the property can change.
                    val lastProgress: Long? = this@MoviePlaybackController.lastProgress
                    if (event.action == KeyEvent.ACTION_DOWN &&
                        keyCode == KeyEvent.KEYCODE_BACK && lastProgress != null) {
                        this@MoviePlaybackController.lastProgress = null
                        // Back during a scrub seeks to the recorded pre-scrub point and resumes,
                        // consuming the key instead of closing the dialog.
                        controller.seekTo(lastProgress)
                        controller.setPlaying(true)
                        return@setOnKeyListener true
                    }
                }
                result ?: false
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The layout is set in onResume, after the dialog window has been shown, so it fills the
        // screen instead of using the default dialog size.
        dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
    }
}
