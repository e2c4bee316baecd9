/*
 * Plays a recording on top of BasePlaybackFragment: the view model's stream goes into the player
 * view, and the position and duration labels reach the layout through data binding. onCreate
 * subscribes to the model's source and error LiveData before init hands the recording's channel
 * and id to the model. On failure a non-cancelable dialog offers to leave or to retry through
 * init. The footer seek bar pauses while the user drags and resumes playback two seconds after the
 * last change.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.recordings

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentEllasRecordingPlaybackBinding
import com.belvofen.webtv.client.ellas.ui.fragment.BasePlaybackFragment
import com.belvofen.webtv.client.ellas.viewmodel.recordings.RecordingPlaybackViewModel
import com.belvofen.webtv.client.modern.util.map
import com.belvofen.webtv.client.repository.util.findMessage
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class RecordingPlaybackFragment : BasePlaybackFragment() {

    /**
     * GMT is set so a plain millisecond count prints as a duration with no local offset, e.g.
     * 125000 ms gives "02:05".
     */
    private val timeFormat = SimpleDateFormat("mm:ss", Locale.getDefault()).apply {
        timeZone = TimeZone.getTimeZone("GMT")
    }

    /**
     * Used once a value reaches an hour, e.g. 3723000 ms gives "01:02:03".
     */
    private val timeFormatHours = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).apply {
        timeZone = TimeZone.getTimeZone("GMT")
    }

    val args: RecordingPlaybackFragmentArgs by navArgs()

    /**
     * Each call returns a new wrapper with AppTheme_Future, and the error dialog built from
     * context picks up this theme.
     */
    override fun getContext(): Context = ContextThemeWrapper(super.getContext(), R.style.AppTheme_Future)

    /**
     * Null when the recording has no populated item; otherwise the length is stop minus start in
     * milliseconds.
     */
    val durationLabel: String?
        get() {
            val recording = args.recording.itemPopulated ?: return null
            val duration = recording.stop.time - recording.start.time
            return when {
                // Anything under one second, including zero or negative spans, shows as 0 minutes.
                duration < TimeUnit.SECONDS.toMillis(1) -> getString(R.string.x_min, 0)
                // E.g. 45000 ms gives 45 seconds, while 90000 ms falls through to the next case
                // and floors to 1 minute.
                duration < TimeUnit.MINUTES.toMillis(1) -> getString(R.string.x_sec, TimeUnit.MILLISECONDS.toSeconds(duration))
                duration < TimeUnit.HOURS.toMillis(1) -> getString(R.string.x_min, TimeUnit.MILLISECONDS.toMinutes(duration))
                else -> SimpleDateFormat("H'${getString(R.string.h)}' mm'${getString(R.string.min)}'", Locale.getDefault())
                    .apply { timeZone = TimeZone.getTimeZone("GMT") }
                    .format(duration)
            }
        }

    val model: RecordingPlaybackViewModel by viewModels()

    /**
     * The player's position is mapped to text, and the format switches to hours at 3600000 ms.
     */
    val currentPositionLabel: LiveData<String>
        get() = cachedForPlayer("currentPositionLabel") { player ->
            player.liveData.currentPosition.map { duration ->
                when {
                    TimeUnit.MILLISECONDS.toHours(duration) > 0 -> timeFormatHours.format(duration)
                    else -> timeFormat.format(duration)
                }
            }
        }

    val totalDurationLabel: LiveData<String>
        get() = cachedForPlayer("totalDurationLabel") { player ->
            player.liveData.totalDuration.map { duration ->
                when {
                    TimeUnit.MILLISECONDS.toHours(duration) > 0 -> timeFormatHours.format(duration)
                    else -> timeFormat.format(duration)
                }
            }
        }

    /**
     * Held so a new error dismisses the dialog already showing, and onDestroyView can close it.
     */
    private var errorDialog: Dialog? = null

    fun reload() = model.reload()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observed with the fragment as owner, so playerView may be null here and the stream is
        // then skipped.
        model.source.observe(this) {
            playerView?.setMediaStream(it)
        }
        model.onError.observe(this) { throwable ->
            errorDialog?.dismiss()
            // Close tries navigateUp and pops the parent back stack if that throws, while Retry
            // calls init again.
            errorDialog = AlertDialog.Builder(context)
                .setTitle(R.string.error)
                .setMessage(throwable.findMessage(context))
                .setPositiveButton(R.string.close) { _, _ -> runCatching { findNavController().navigateUp() }.getOrElse { parentFragmentManager.popBackStack() } }
                .setNegativeButton(R.string.retry) { _, _ -> init() }
                .setCancelable(false)
                .create()
                .apply {
                    // Focus goes to the Close button when the dialog appears, so key navigation
                    // starts there.
                    setOnShowListener {
                        with(getButton(AlertDialog.BUTTON_POSITIVE)) {
                            isFocusable = true
                            isFocusableInTouchMode = true
                            requestFocus()
                        }
                    }
                }
            errorDialog?.show()
        }
        init()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is inflated with AppTheme_Ellas, a different theme from the one getContext
        // returns.
        val themedInflater = inflater.cloneInContext(ContextThemeWrapper(inflater.context, R.style.AppTheme_Ellas))
        return super.onCreateView(themedInflater, container, savedInstanceState)
    }

    override fun onCreateFooterView(inflater: LayoutInflater, root: ViewGroup?, savedInstanceState: Bundle?): View? {
        return FragmentEllasRecordingPlaybackBinding.inflate(inflater, root, false).apply {
            // Using the view lifecycle stops the bound labels from updating once the view is
            // destroyed.
            lifecycleOwner = viewLifecycleOwner
            fragment = this@RecordingPlaybackFragment
            with(playbackProgress) {
                setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    // One shared instance lets removeCallbacks cancel the resume that is still
                    // pending.
                    private val resume = Runnable {
                        setControlsVisible(false)
                        play()
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar?) {
                        pause()
                    }

                    // Playback restarts right away on release, and a resume posted earlier may
                    // still run afterwards.
                    override fun onStopTrackingTouch(seekBar: SeekBar?) {
                        play()
                    }

                    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                        // Progress updates from the player are ignored, so only user moves seek.
                        if (!fromUser) return
                        pause()
                        seekTo(progress.toLong())
                        // Resume playback after the user stops seeking for a moment
                        resume.run {
                            playbackProgress.setOnClickListener { run() }
                            playbackProgress.removeCallbacks(this)
                            playbackProgress.postDelayed(this, 2000)
                        }
                    }
                })
            }
        }.root
    }

    /**
     * Only hides the controls.
     */
    fun settings() {
        setControlsVisible(false)
    }

    fun subtitles() {
        setControlsVisible(false)
        playerView?.subtitleSettings()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared here so no dialog outlives the view, and the next error builds a new one.
        errorDialog?.dismiss()
        errorDialog = null
    }

    private fun init() {
        // Nothing loads if the recording has no populated item or either id is null.
        val channelId = args.recording.itemPopulated?.channelId ?: return
        val recordingId = args.recording.itemPopulated?.id ?: return
        model.setRecordingId(channelId, recordingId)
    }
}
