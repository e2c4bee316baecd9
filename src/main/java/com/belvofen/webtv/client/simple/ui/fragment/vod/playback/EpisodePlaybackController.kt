/*
 * A full-screen, transparent dialog that serves as the on-screen control overlay for episode
 * playback, hosted as a child of EpisodePlaybackFragment. onCreateView casts the parent fragment
 * and binds each view to that fragment's playback streams (position, buffer, duration, play state,
 * speed, seek target) and to its model's episode data. Clicks are forwarded back to the parent, so
 * the overlay only displays state and relays commands. The seek bar listener and the position
 * label share lastProgress: while it is non-null, the label stops following the player.
 */
package com.belvofen.webtv.client.simple.ui.fragment.vod.playback

import android.annotation.SuppressLint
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
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.modern.util.bind
import com.belvofen.webtv.client.simple.util.getImageDrawable
import com.belvofen.webtv.client.simple.util.observe
import com.belvofen.webtv.client.simple.model.data.MenuItemType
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

class EpisodePlaybackController : DialogFragment() {

    /**
     * Formatting in GMT makes millisecond counts read as elapsed time rather than clock time, so
     * 3_725_000 ms shows 01:01:05 in any device time zone; HH is hour of day, so values of 24
     * hours or more wrap.
     */
    private val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).apply {
        timeZone = TimeZone.getTimeZone("GMT")
    }

    @SuppressLint("CheckResult", "SetTextI18n")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_episode_playback_controller, container, false).apply {
            // The cast throws ClassCastException if this dialog is added under any other parent,
            // so it must be shown through a child FragmentManager of EpisodePlaybackFragment.
            val fragment = parentFragment as EpisodePlaybackFragment

            findViewById<MultiStateView>(R.id.header).bind(fragment.model.isLoading) { v, it ->
                v.viewState = when (it) {
                    true -> MultiStateView.ViewState.LOADING
                    else -> MultiStateView.ViewState.CONTENT
                }
            }

            findViewById<TextView>(R.id.title).bind(fragment.model.episode) { v, it ->
                v.text = it.title
            }

            findViewById<TextView>(R.id.year).bind(fragment.model.episode) { v, it ->
                v.text = "${it.year}"
            }

            findViewById<TextView>(R.id.genre).bind(fragment.model.episodeGenre) { v, it ->
                v.text = it
            }

            findViewById<TextView>(R.id.description).bind(fragment.model.episode) { v, it ->
                v.text = it.plot
            }

            findViewById<ImageViewCompat>(R.id.age).bind(fragment.model.episode) { v, it ->
                val drawable = it.mpaaRating?.getImageDrawable(v.context)
                v.setImageDrawable(drawable)
                v.isVisible = drawable != null
            }

            // The filter is checked on every emitted position, so the label freezes once a drag
            // sets lastProgress and resumes with the next position after it is cleared.
            findViewById<TextView>(R.id.position).bind(fragment.currentPosition.filter { lastProgress == null }) { v, it ->
                v.text = timeFormat.format(it)
            }

            findViewById<TextView>(R.id.duration).bind(fragment.duration) { v, it ->
                v.text = timeFormat.format(it)
            }

            // The overlay is dismissed first so it does not stay on top of whatever
            // showMoreEpisodes displays.
            findViewById<AppCompatImageButton>(R.id.catalog).setOnClickListener {
                dismissAllowingStateLoss()
                fragment.showMoreEpisodes()
            }

            fragment.model.nextEpisode
                .observe(viewLifecycleOwner) {
                    // The button state follows the model's stream for the lifetime of the view, so
                    // a null neighbour greys the button out.
                    findViewById<AppCompatImageButton>(R.id.next).isEnabled = it != null
                }

            fragment.model.previousEpisode
                .observe(viewLifecycleOwner) {
                    findViewById<AppCompatImageButton>(R.id.previous).isEnabled = it != null
                }

            findViewById<AppCompatImageButton>(R.id.next).setOnClickListener {
                // The enabled state comes from nextEpisode, but the click reads currentNextEpisode.
                // The click does nothing if that or tvShowId is null.
                val episode = fragment.model.currentNextEpisode ?: return@setOnClickListener
                fragment.model.setEpisodeId(episode.id, episode.parent.id, fragment.model.tvShowId ?: return@setOnClickListener)
            }

            findViewById<AppCompatImageButton>(R.id.previous).setOnClickListener {
                // This mirrors the next button: it reads prevEpisode rather than the observed
                // previousEpisode, and does nothing if either it or tvShowId is null.
                val episode = fragment.model.prevEpisode ?: return@setOnClickListener
                fragment.model.setEpisodeId(episode.id, episode.parent.id, fragment.model.tvShowId ?: return@setOnClickListener)
            }

            // Polls every second whether track info is available to show the subtitles button
            val trackSelectorStates = Observable.interval(0L, 1L, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .map { fragment.adapter.trackSelector.getCurrentMappedTrackInfo() != null }

            findViewById<AppCompatImageButton>(R.id.subtitles)
                .bind(trackSelectorStates) { v, it ->
                    v.isVisible = it
                }

            // TrackSelectionDialogFragment is given the parent's adapter as the player and may
            // receive a null tvShowId.
            findViewById<AppCompatImageButton>(R.id.subtitles).setOnClickListener {
                TrackSelectionDialogFragment.show(
                    fm = childFragmentManager,
                    player = fragment.adapter,
                    tvShowId = fragment.model.tvShowId
                )
            }

            // Rewind and fast-forward synthesize a DPAD press and release on the progress bar
            // instead of seeking directly, so the step size and the resulting seek come from the
            // seek bar's own key handling.
            findViewById<AppCompatImageButton>(R.id.rew).setOnClickListener {
                findViewById<VideoSeekBar>(R.id.progress).dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT))
                findViewById<VideoSeekBar>(R.id.progress).dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT))
            }

            findViewById<AppCompatImageButton>(R.id.ffwd).setOnClickListener {
                findViewById<VideoSeekBar>(R.id.progress).dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
                findViewById<VideoSeekBar>(R.id.progress).dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT))
            }

            findViewById<AppCompatImageButton>(R.id.playPause)
                .bind(fragment.isPlaying) { v, it ->
                    v.setImageResource(
                        when {
                            // The icon shows the action the button will perform: pause while
                            // playing, play while paused.
                            it -> R.drawable.ic_pause_solid
                            else -> R.drawable.ic_play_solid
                        }
                    )
                }

            findViewById<AppCompatImageButton>(R.id.playPause).setOnClickListener {
                fragment.togglePlayPause()
                // Clearing lastProgress lets the position label follow the player again after a
                // seek.
                lastProgress = null
            }

            // Combined emissions are dropped while paused, so the player's position does not
            // overwrite a bar the user is dragging; isPlaying is read with blockingFirst on every
            // emission.
            findViewById<VideoSeekBar>(R.id.progress)
                .bind(
                    Observables.combineLatest(
                        fragment.currentPosition,
                        fragment.bufferedPosition,
                        fragment.duration
                    ).filter { fragment.isPlaying.blockingFirst() }
                ) { v, it ->
                    v.max = it.third.toInt()
                    // max, progress and secondaryProgress all use the same millisecond scale, so
                    // the bar's values map straight back to seekTo positions.
                    v.progress = it.first.toInt()
                    v.secondaryProgress = it.second.toInt()
                }

            findViewById<TextView>(R.id.speed)
                .bind(fragment.playbackSpeed) { textView, dataSource ->
                    textView.text = "${dataSource}x"
                    // The label is hidden at normal speed; for example 1.5F shows "1.5x" and 1F
                    // shows nothing.
                    textView.isVisible = dataSource != 1F
                }

            findViewById<VideoSeekBar>(R.id.progress).setOnClickListener {
                // Clicking the bar resumes playback at the current position and ends any pending
                // seek display.
                fragment.setPlaying(true)
                lastProgress = null
            }

            findViewById<TextView>(R.id.seekToTimer)
                .bind(fragment.seekToPosition) { v, it ->
                    v.text = timeFormat.format(it)
                }

            // Only a true value changes visibility; the timer becomes visible again only through a
            // user change in onProgressChanged.
            findViewById<TextView>(R.id.seekToTimer)
                .bind(fragment.isPlaying) { v, it ->
                    if (it) v.isGone = true
                }

            // The favourite button is hidden when the FAVORITES menu item is not available in this
            // context.
            findViewById<AppCompatImageButton>(R.id.isFavorite).isVisible = MenuItemType.FAVORITES.isAvailable(requireContext())
            findViewById<AppCompatImageButton>(R.id.isFavorite).bind(fragment.model.isTvShowFavorite) { v, it ->
                v.isSelected = it
            }
            findViewById<AppCompatImageButton>(R.id.isFavorite).setOnClickListener {
                fragment.model.toggleTvShowFavorite()
            }

            findViewById<AppCompatImageButton>(R.id.settings).setOnClickListener {
                // Clicks are ignored until the model has an episode id.
                val episodeId = fragment.model.episodeId ?: return@setOnClickListener
                TvShowPlaybackSettingsDialogFragment.create(episodeId).show(childFragmentManager)
            }

            findViewById<SeekBarFloatingViewContainer>(R.id.floatingContainer)
                .onSeekBarChangeListener =
                    object : SeekBar.OnSeekBarChangeListener {
                        // Starting at 0 means the first change to any progress above 0 counts as a
                        // forward move.
                        var prevValue: Int = 0

                        // Pausing at drag start stops the progress binding from moving the thumb
                        // under the user's finger.
                        override fun onStartTrackingTouch(seekBar: SeekBar) {
                            fragment.setPlaying(false)
                        }

                        // Releasing resumes playback and clears lastProgress so the position label
                        // follows the player again.
                        override fun onStopTrackingTouch(seekBar: SeekBar) {
                            fragment.setPlaying(true)
                            lastProgress = null
                        }

                        // Every user change pauses, seeks straight to the new position and shows
                        // the target time, so the video jumps while dragging rather than only on
                        // release.
                        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                            val forward = prevValue < progress
                            prevValue = progress
                            if (fromUser) {
                                fragment.setPlaying(false)
                                fragment.seekTo(progress.toLong())
                                // lastProgress is set only once per seek, to one key increment
                                // beyond the first user position in the direction of travel; for
                                // example, progress 60_000 moving forward with an increment of
                                // 10_000 stores 70_000, and later changes leave it unchanged until
                                // it is cleared.
                                if (lastProgress == null) lastProgress = (if (forward) progress + seekBar.keyProgressIncrement else progress - seekBar.keyProgressIncrement).toLong()
                                findViewById<TextView>(R.id.seekToTimer).isVisible = true
                                findViewById<TextView>(R.id.seekToTimer).text = timeFormat.format(progress)
                            }
                        }
                    }
        }
    }

    override fun onStart() {
        super.onStart()
        // The window exists by onStart, so the size is set here to make the overlay cover the
        // whole screen.
        dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
    }

    fun show(fm: FragmentManager) {
        // Showing is skipped when the manager is destroyed or has already saved its state, because
        // committing the transaction then would throw IllegalStateException.
        if (!fm.isDestroyed && !fm.isStateSaved) {
            show(fm, this::class.java.name)
        }
    }

    override fun dismissAllowingStateLoss() {
        // A null fragmentManager also skips dismissal, since null == false is false.
        if (fragmentManager?.isDestroyed == false) {
            super.dismissAllowingStateLoss()
        }
    }

    @Suppress("DEPRECATION")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // No title, no dimming and a transparent background leave the video visible behind the
        // controls; the custom animations apply when the window opens and closes.
        return super.onCreateDialog(savedInstanceState).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.setWindowAnimations(R.style.movie_playback_controller_animations)
        }
    }

    /**
     * Null means no seek is in progress. It is cleared by the play/pause button, by clicking the
     * seek bar and by releasing a drag.
     */
    private var lastProgress: Long? = null
}
