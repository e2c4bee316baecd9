/*
 * Draws a leanback row of playback controls for one TV program. PlaybackRow wraps an
 * ExoPlayerAdapter and an optional program, and passes transport actions on to the adapter or to
 * callbacks the caller sets. When bound, the ViewHolder wires each button to the row. It then
 * starts a Runnable that reposts itself every second and copies position, duration and play state
 * from the row into the progress bar, time labels and play icon. Each bind must be matched by an
 * unbind, or that loop keeps running.
 */
package com.belvofen.webtv.client.modern.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.simple.util.ExoPlayerAdapter
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class TvProgramPlaybackRowPresenter : RowPresenter() {
    override fun createRowViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(parent)
    }

    /**
     * Only a PlaybackRow bound to this ViewHolder gets the custom binding; any other pairing falls
     * back to the base RowPresenter handling.
     */
    override fun onBindRowViewHolder(vh: RowPresenter.ViewHolder, item: Any?) {
        if (vh is ViewHolder && item is PlaybackRow) {
            vh.onBind(item)
        } else {
            super.onBindRowViewHolder(vh, item)
        }
    }

    /**
     * Stopping the callbacks here ends the once-a-second refresh, so it no longer updates a
     * recycled view or reads a stale row.
     */
    override fun onUnbindRowViewHolder(vh: RowPresenter.ViewHolder) {
        super.onUnbindRowViewHolder(vh)
        (vh as? ViewHolder)?.onUnbind()
    }

    /**
     * Turns off RowPresenter's default select effect for this row.
     */
    override fun isUsingDefaultSelectEffect(): Boolean {
        return false
    }

    class ViewHolder(parent: ViewGroup) : RowPresenter.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_tv_program_playback, parent, false)) {
        private var updateAction: Runnable? = null
        /**
         * Millisecond counts are formatted as UTC clock time, so 3_725_000 prints as 01:02:05
         * without any local offset.
         */
        val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }
        init {
            view.layoutParams = ViewGroup.LayoutParams(DeviceRepository.screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Focus moves to play/pause 300 ms after the view is built, not at once.
            view.postDelayed({ view.findViewById<ImageViewCompat>(R.id.playPause).requestFocus() }, 300)
        }

        fun onBind(row: PlaybackRow) {
            val program = row.program
            // True only when a program is present and marked current; a null program counts as not
            // live.
            val isLive = program?.isCurrent == true

            view.findViewById<ImageViewCompat>(R.id.playPause).setOnClickListener {
                row.togglePlay()
                // Running the refresh at once shows the new state without waiting up to a second,
                // and the reposting inside it restarts the one-second cycle.
                updateAction?.run()
            }

            view.findViewById<AppCompatImageButton>(R.id.fastForward).setOnClickListener {
                val progress = view.findViewById<ProgressBar>(R.id.playbackProgress)
                // For a live program the secondary progress is the broadcast's current position,
                // so skipping ahead is allowed only while playback is behind it. With progress
                // 50_000 and secondary 55_000 it proceeds; at 55_000 the click is ignored.
                if (!isLive || progress.progress < progress.secondaryProgress) {
                    row.fastForward()
                    updateAction?.run()
                }
            }

            view.findViewById<AppCompatImageButton>(R.id.fastBackward).setOnClickListener {
                row.fastBackward()
                updateAction?.run()
            }

            view.findViewById<AppCompatButton>(R.id.goToLive).visibility = if (isLive) View.VISIBLE else View.GONE
            view.findViewById<AppCompatButton>(R.id.goToLive).setOnClickListener { row.goToLive() }

            view.findViewById<AppCompatImageButton>(R.id.next).isEnabled = row.canSkipNext
            view.findViewById<AppCompatImageButton>(R.id.previous).isEnabled = row.canSkipPrevious

            view.findViewById<AppCompatImageButton>(R.id.next).setOnClickListener { row.next() }
            view.findViewById<AppCompatImageButton>(R.id.previous).setOnClickListener { row.previous() }

            view.findViewById<AppCompatImageButton>(R.id.aspectRatio).setOnClickListener { row.changeAspectRatio() }
            view.findViewById<AppCompatImageButton>(R.id.aspectRatio).setOnFocusChangeListener { v, hasFocus -> view.findViewById<TextView>(R.id.aspectRatioLabel).isSelected = hasFocus }

            view.findViewById<TextView>(R.id.aspectRatioLabel).apply {
                // The match uses exact float equality, so only values computed as 16f / 9f or 4f /
                // 3f get those labels; the default 0f shows auto.
                setText(when(row.aspectRatio) {
                    16f / 9f -> R.string.sixteen_to_nine
                    4f / 3f -> R.string.four_to_three
                    else -> R.string.auto
                })
            }

            // Removing the previous Runnable before replacing it keeps a rebind from leaving two
            // refresh loops posted on the same view.
            view.removeCallbacks(updateAction)
            // Refreshes the progress and time labels once per second while bound
            updateAction = object : Runnable {
                override fun run() {
                    view.findViewById<ProgressBar>(R.id.playbackProgress).max = row.totalDuration.toInt()
                    view.findViewById<ProgressBar>(R.id.playbackProgress).setProgress(row.currentPosition.toInt())
                    // For live programs the second bar marks how far the broadcast has reached;
                    // otherwise it shows how much the adapter has buffered.
                    view.findViewById<ProgressBar>(R.id.playbackProgress).secondaryProgress = if (isLive) row.program?.currentPosition?.toInt() ?: 0 else row.adapter.bufferedPosition.toInt()

                    view.findViewById<TextView>(R.id.currentPosition).text = timeFormat.format(row.currentPosition)
                    view.findViewById<TextView>(R.id.totalDuration).text = timeFormat.format(row.totalDuration)
                    view.findViewById<ImageViewCompat>(R.id.playPause).setImageResource(if (row.isPlaying()) R.drawable.ic_pause else R.drawable.ic_play)

                    // When progress reaches the bar's maximum, playback is paused; a zero maximum
                    // means the duration is not yet known, so no pause is made then.
                    if (view.findViewById<ProgressBar>(R.id.playbackProgress).run { this.max > 0 && this.progress >= this.max }) {
                        row.pause()
                    }

                    // Clearing pending posts first means extra calls from the click handlers never
                    // stack up several loops.
                    view.removeCallbacks(this)
                    view.postDelayed(this, 1000)
                }
            }

            // This first run starts the loop, which then keeps itself going until onUnbind or the
            // next bind removes it.
            updateAction?.run()
        }

        fun onUnbind() {
            view.removeCallbacks(updateAction)
        }
    }

    /**
     * Position and duration are read from the adapter on each access. The callbacks start as
     * no-ops, so a click before its setter is called does nothing.
     */
    class PlaybackRow(
        var adapter: ExoPlayerAdapter,
        var program: TvChannelProgram? = null,
    ) : Row() {
        val currentPosition get() = adapter.currentPosition
        val totalDuration get() = adapter.duration

        var canSkipPrevious = false
        var canSkipNext = false

        var aspectRatio: Float = 0f

        private var onNext: () -> Unit = {}
        private var onPrevious: () -> Unit = {}
        private var onGoToLive: () -> Unit = {}
        private var onChangeAspectRatio: () -> Unit = {}

        fun togglePlay() {
            if (adapter.isPlaying) {
                adapter.pause()
            } else {
                adapter.play()
            }
        }

        fun pause() {
            adapter.pause()
        }

        fun isPlaying() = adapter.isPlaying

        fun seekTo(position: Long) {
            adapter.seekTo(position)
        }

        fun changeAspectRatio() {
            onChangeAspectRatio()
        }

        fun next() {
            onNext()
        }

        fun previous() {
            onPrevious()
        }

        fun goToLive() {
            onGoToLive()
        }

        fun fastForward() {
            // Moves 10_000 ms past the adapter's current position, for example from 42_000 to
            // 52_000.
            seekTo(currentPosition + skipDelta)
        }

        fun fastBackward() {
            seekTo(currentPosition - skipDelta)
        }

        fun setOnNextListener(listener: () -> Unit) {
            onNext = listener
        }

        fun setOnGoTOLiveListener(listener: () -> Unit) {
            onGoToLive = listener
        }

        fun setOnPreviousListener(listener: () -> Unit) {
            onPrevious = listener
        }

        fun setOnChangeAspectRatioListener(listener: () -> Unit) {
            onChangeAspectRatio = listener
        }

        companion object {
            /**
             * Ten seconds in milliseconds, which is 10_000.
             */
            private val skipDelta = TimeUnit.SECONDS.toMillis(10)
        }
    }
}
