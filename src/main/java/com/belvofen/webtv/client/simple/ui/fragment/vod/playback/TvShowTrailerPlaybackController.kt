/*
 * Shows a full-screen, transparent dialog of playback controls over a parent PlaybackFragment that
 * is playing a TV show trailer. Show details load through a view model keyed by the id in the
 * arguments, and the header, poster, text and favourite button are bound to its content state. The
 * transport controls read the parent's position, duration, speed and playing streams and call its
 * seek and play methods. A seek session records a return point in lastProgress, which is shared by
 * the seek bar listener, the play/pause and bar click handlers, and the dialog key listener that
 * restores that point on BACK.
 */
package com.belvofen.webtv.client.simple.ui.fragment.vod.playback

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.SeekBar

import androidx.appcompat.widget.AppCompatImageButton
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.SubpixelTextView
import com.belvofen.webtv.client.modern.util.bind
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.vod.catalog.tv_shows.TvShowDetailsViewModel
import com.belvofen.webtv.client.simple.ui.activity.MainActivity
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.ui.fragment.PlaybackFragment
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.getImageDrawable
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat
import com.belvofen.webtv.client.simple.util.ui.view.SeekBarFloatingViewContainer
import com.belvofen.webtv.client.simple.util.ui.view.VideoSeekBar
import com.kennyc.view.MultiStateView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class TvShowTrailerPlaybackController : DialogFragment() {

    companion object {
        /**
         * Stores the id under "id", the same key that tvShowId reads back.
         */
        fun create(tvShowId: String): TvShowTrailerPlaybackController {
            return TvShowTrailerPlaybackController().apply {
                arguments = bundleOf("id" to tvShowId)
            }
        }
    }

    /**
     * Without arguments this yields an empty id, which is passed to the model unchanged.
     */
    private val tvShowId: String get() = arguments?.getString("id") ?: ""
    /**
     * ViewModelProvider(this) scopes the model to this dialog; being lazy, it is first created in
     * onCreate.
     */
    private val model by lazy { ViewModelProvider(this).get(TvShowDetailsViewModel::class.java) }

    /**
     * The cast throws if there is no parent fragment or the parent is not a PlaybackFragment, so
     * this dialog must be shown from a PlaybackFragment's child manager.
     */
    private val playbackFragment: PlaybackFragment get() = parentFragment as PlaybackFragment
    /**
     * GMT makes millisecond positions format as elapsed time, e.g. 3725000 ms gives "01:02:05"; HH
     * wraps after 24 hours.
     */
    private val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
        .apply { timeZone = TimeZone.getTimeZone("GMT") }

    /**
     * Holds the position to return to when BACK cancels a scrub; null means no seek session is
     * open.
     */
    private var lastProgress: Long? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        model.setTvShowId(tvShowId)
        // Errors open a modal only while the fragment still has a context; Retry calls setTvShowId
        // again to reload the same show.
        model.onError {
            val context = context ?: return@onError
            Modal.Builder(context)
                .setColorRes(R.color.color_error)
                .setIcon(R.drawable.ic_error_icon)
                .setTitle(R.string.error)
                .setMessage(it.findMessage(this@TvShowTrailerPlaybackController.context ?: return@onError))
                .setPositiveButton(R.string.retry) { model.setTvShowId(tvShowId) }
                .setNegativeButton(R.string.cancel)
                .show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.fragment_movie_playback_controller,
            container,
            false
        )

        // Narrows the state stream to loaded content, so every binding fed by data or contentState
        // updates only once details arrive.
        val contentState = model.state
            .filter { it is TvShowDetailsViewModel.ContentState }
            .map { it as TvShowDetailsViewModel.ContentState }
        val data = contentState.map { it.tvShow }

        val header = view.findViewById<MultiStateView>(R.id.header)
        // Uses identity against the LoadingState object, so any other state shows the content
        // view.
        header.bind(model.state.map { it === TvShowDetailsViewModel.LoadingState }) {
            viewState = if (it) MultiStateView.ViewState.LOADING else MultiStateView.ViewState.CONTENT
        }
        val poster = view.findViewById<ImageViewCompat>(R.id.poster)
        poster.bind(data) {
            // Uses the first poster, or the placeholder when the list is empty or the path is
            // null.
            loadUrl(it.posters.firstOrNull()?.path, R.drawable.ic_video_title_placeholder)
        }
        view.findViewById<SubpixelTextView>(R.id.title).bind(data) { text = it.title }
        view.findViewById<SubpixelTextView>(R.id.year).bind(data) { text = "(${it.year})" }
        view.findViewById<SubpixelTextView>(R.id.genre).bind(data) { text = it.tags.joinToString() }
        view.findViewById<SubpixelTextView>(R.id.description).bind(data) { text = it.plot }

        // Polls once a second on the main thread because track info is read directly from the
        // track selector, not observed; the button stays hidden until tracks are mapped.
        view.findViewById<AppCompatImageButton>(R.id.subtitles).bind(
            Observable.interval(0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .map { playbackFragment.adapter.trackSelector.currentMappedTrackInfo != null }
        ) {
            visibility = if (it) View.VISIBLE else View.GONE
        }
        view.findViewById<AppCompatImageButton>(R.id.subtitles).setOnClickListener {
            TrackSelectionDialogFragment.show(
                childFragmentManager, playbackFragment.adapter,
                tvShowId = model.tvShowId
            )
        }

        view.findViewById<ImageViewCompat>(R.id.age).bind(data) {
            // The age badge is hidden when there is no rating or the rating maps to no drawable.
            val drawable = it.mpaaRating?.getImageDrawable(context)
            setImageDrawable(drawable)
            visibility = if (drawable == null) View.GONE else View.VISIBLE
        }

        // The position label freezes during a seek session, while seekToTimer shows the target
        // instead.
        view.findViewById<SubpixelTextView>(R.id.position).bind(
            playbackFragment.currentPosition.filter { lastProgress == null }
        ) {
            text = timeFormat.format(it)
        }
        view.findViewById<SubpixelTextView>(R.id.duration).bind(playbackFragment.duration) {
            text = timeFormat.format(it)
        }

        view.findViewById<AppCompatImageButton>(R.id.speedDown).setOnClickListener {
            // Reads the current speed by blocking on the stream; halving stops at 1x, so 2x goes
            // to 1x and 1x does nothing.
            val speed = playbackFragment.playbackSpeed.blockingFirst()
            if (speed > 1f) {
                playbackFragment.setPlaybackSpeed(speed / 2)
            }
        }
        view.findViewById<AppCompatImageButton>(R.id.speedUp).setOnClickListener {
            val speed = playbackFragment.playbackSpeed.blockingFirst()
            // Doubling steps through 1x, 2x, 4x, 8x and 16x, then stops.
            if (speed < 16f) {
                playbackFragment.setPlaybackSpeed(speed * 2)
            }
        }
        view.findViewById<AppCompatImageButton>(R.id.rew).setOnClickListener {
            // Sends a full D-pad press to the seek bar so rewind and fast-forward reuse the bar's
            // own key stepping.
            view.findViewById<VideoSeekBar>(R.id.progress)
                .dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT))
            view.findViewById<VideoSeekBar>(R.id.progress)
                .dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT))
        }
        view.findViewById<AppCompatImageButton>(R.id.ffwd).setOnClickListener {
            view.findViewById<VideoSeekBar>(R.id.progress)
                .dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
            view.findViewById<VideoSeekBar>(R.id.progress)
                .dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT))
        }
        view.findViewById<AppCompatImageButton>(R.id.playPause).bind(playbackFragment.isPlaying) {
            setImageResource(if (it) R.drawable.ic_pause_solid else R.drawable.ic_play_solid)
        }
        view.findViewById<AppCompatImageButton>(R.id.playPause).setOnClickListener {
            playbackFragment.togglePlayPause()
            // Toggling play or pause ends any seek session, so a later BACK no longer jumps back.
            lastProgress = null
        }

        // Progress updates only while playing, so a paused scrub is not overwritten by the
        // player's position; positions are truncated to Int.
        view.findViewById<VideoSeekBar>(R.id.progress).bind(
            Observables.combineLatest(
                playbackFragment.currentPosition,
                playbackFragment.bufferedPosition,
                playbackFragment.duration
            )
                .filter { playbackFragment.isPlaying.blockingFirst() }
        ) {
            max = it.third.toInt()
            progress = it.first.toInt()
            secondaryProgress = it.second.toInt()
        }
        view.findViewById<SubpixelTextView>(R.id.speed).bind(playbackFragment.playbackSpeed) {
            text = "${it}x"
            // The speed label is hidden at normal 1x speed.
            visibility = if (it == 1f) View.GONE else View.VISIBLE
        }
        view.findViewById<VideoSeekBar>(R.id.progress).setOnClickListener {
            playbackFragment.setPlaying(true)
            lastProgress = null
        }

        view.findViewById<SubpixelTextView>(R.id.seekToTimer).bind(playbackFragment.seekToPosition) {
            text = timeFormat.format(it)
        }
        // Only hides the target timer when playback resumes; onProgressChanged shows it again.
        view.findViewById<SubpixelTextView>(R.id.seekToTimer).bind(playbackFragment.isPlaying) {
            if (it) visibility = View.GONE
        }

        view.findViewById<AppCompatImageButton>(R.id.isFavorite).bind(contentState) {
            isSelected = it.isFavorite
        }
        view.findViewById<AppCompatImageButton>(R.id.isFavorite).setOnClickListener {
            model.toggleFavorite()
        }

        view.findViewById<AppCompatImageButton>(R.id.settings).visibility = View.GONE

        view.findViewById<SeekBarFloatingViewContainer>(R.id.floatingContainer)
            .onSeekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
                // Last progress seen, used to tell a forward step from a backward one.
                var prevValue = 0

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    playbackFragment.setPlaying(false)
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    playbackFragment.setPlaying(true)
                    lastProgress = null
                }

                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // Direction is computed before the fromUser check, so prevValue also follows
                    // updates made by the bindings.
                    val forwards = prevValue < progress
                    prevValue = progress
                    if (!fromUser) return

                    playbackFragment.setPlaying(false)
                    playbackFragment.seekTo(progress.toLong())
                    // The saved point is one key increment behind the first target, e.g. an
                    // increment of 10000 and a forward scrub to 70000 store 60000, which is the
                    // position before that first step.
                    if (lastProgress == null) {
                        // Set only once per seek session, so it keeps the spot the user started
                        // scrubbing from. Play/pause, a click on the bar, releasing a drag and
                        // BACK clear it, and the next scrub records a new one.
                        lastProgress = (if (forwards) progress - seekBar.keyProgressIncrement else progress + seekBar.keyProgressIncrement).toLong()
                    }

                    view.findViewById<SubpixelTextView>(R.id.seekToTimer).visibility = View.VISIBLE
                    view.findViewById<SubpixelTextView>(R.id.seekToTimer).text =
                        timeFormat.format(progress)
                }
            }

        return view
    }

    override fun dismissAllowingStateLoss() {
        // Skips the dismissal when the fragment manager is missing or already destroyed.
        if (fragmentManager?.isDestroyed != false) return
        super.dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // No dimming and a transparent background let the video stay visible under the controls.
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setWindowAnimations(R.style.movie_playback_controller_animations)
        dialog.setOnKeyListener { _, keyCode, event ->
            if (dialog.currentFocus is EditText) {
                return@setOnKeyListener false
            }

            // The result is null only when MainActivity.get or its channelSwitcher gives null;
            // only then is the BACK handling below reached.
            var handled = MainActivity.get(this)?.channelSwitcher?.dispatchKeyEvent(event)
            if (handled == null) {
                // A local copy lets the null check apply to a stable value.
                val progress = lastProgress
                handled = if (
                    event.action == KeyEvent.ACTION_DOWN
                    && keyCode == KeyEvent.KEYCODE_BACK
                    && progress != null
                ) {
                    lastProgress = null
                    // BACK during a seek session returns to the saved point, resumes playback and
                    // is consumed; otherwise false leaves BACK to the dialog's default handling.
                    playbackFragment.seekTo(progress)
                    playbackFragment.setPlaying(true)
                    true
                } else {
                    false
                }
            }
            handled
        }
        return dialog
    }

    override fun onResume() {
        super.onResume()
        // The window is sized in onResume, after the dialog window exists, so the controls fill
        // the screen.
        dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
    }

    fun show(fm: FragmentManager) {
        // Returns silently instead of committing when the manager is destroyed or its state is
        // already saved; the class name is used as the tag.
        if (fm.isDestroyed || fm.isStateSaved) return
        show(fm, javaClass.name)
    }
}
