/*
 * Plays a recorded programme through the playback base class, using a view model that turns the
 * recording's channel id and id into a media stream. onCreate connects the model's loading, source
 * and error streams to the base class and then calls init, which the error dialog's retry button
 * also calls. The footer layout is bound to this fragment, so its seek bar, time labels and
 * rewind, play and fast-forward controls use the properties and functions below. Position,
 * duration and buffered-position flows from the base class are exposed as LiveData for that
 * binding.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv

import android.app.Dialog
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentFutureRecordingPlaybackBinding
import com.belvofen.webtv.client.future.ui.fragment.playback.PlaybackFragment
import com.belvofen.webtv.client.future.ui.viewmodel.RecordingPlaybackViewModel
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.util.toLiveData
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class RecordingPlaybackFragment : PlaybackFragment() {
    val args by navArgs<RecordingPlaybackFragmentArgs>()
    
    val model by viewModels<RecordingPlaybackViewModel>()
    
    /**
     * Both formatters use GMT, so a millisecond count prints as elapsed time with no device
     * offset; for example, 3723000 ms formats as 01:02:03.
     */
    private val timeFormat = SimpleDateFormat("mm:ss", Locale.getDefault()).apply {
        timeZone = TimeZone.getTimeZone("GMT")
    }
    private val timeFormatHours = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).apply {
        timeZone = TimeZone.getTimeZone("GMT")
    }
    
    /**
     * The hour pattern is used only once the position reaches 3600000 ms, so 125000 ms shows as
     * 02:05. The mapping is lazy, so it is built only when the binding first reads it.
     */
    val currentPositionLabel by lazy {
        position.map {
            if(TimeUnit.MILLISECONDS.toHours(it) > 0) timeFormatHours.format(it) else timeFormat.format(it)
        }.toLiveData()
    }
    val totalDurationLabel by lazy {
        duration.map {
            if(TimeUnit.MILLISECONDS.toHours(it) > 0) timeFormatHours.format(it) else timeFormat.format(it)
        }.toLiveData()
    }
    
    /**
     * Recomputed on every read from the recording's start and stop, and null when itemPopulated is
     * null. Below 1 s it formats x_min with 0. A 90 s recording falls in the minute branch and
     * formats x_min with 1, because toMinutes truncates. 5400000 ms reaches the pattern, which
     * quotes the localized unit strings as literals around the hours and minutes.
     */
    val durationLabel get() = args.recording.itemPopulated?.let {
        val diff = it.stop.time - it.start.time
        when {
            diff < TimeUnit.SECONDS.toMillis(1) -> getString(R.string.x_min, 0)
            diff < TimeUnit.MINUTES.toMillis(1) -> getString(R.string.x_sec, TimeUnit.MILLISECONDS.toSeconds(diff))
            diff < TimeUnit.HOURS.toMillis(1) -> getString(R.string.x_min, TimeUnit.MILLISECONDS.toMinutes(diff))
            else -> SimpleDateFormat("H'${getString(R.string.h)}' mm'${getString(R.string.min)}'", Locale.getDefault()).apply {
                timeZone = TimeZone.getTimeZone("GMT")
            }.format(diff)
        }
    }
    
    val durationLiveData by lazy { duration.toLiveData() }
    val positionLiveData by lazy { position.toLiveData() }
    val bufferedPositionLiveData by lazy { bufferedPosition.toLiveData() }
    
    private var errorDialog: Dialog? = null
    
    /**
     * Each call returns a new wrapper with the Future theme, so dialogs built from context, such
     * as the error dialog, take that theme.
     */
    override fun getContext() = ContextThemeWrapper(
        super.getContext(),
        R.style.AppTheme_Future
    )
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        model.isLoading.observe(this) { isLoading.postValue(it) }
        model.source.observe(this) { setMediaStream(it) }
        // Any earlier dialog is dismissed first, so repeated errors leave only one on screen.
        // Close navigates up and pops the back stack if that call throws. Retry runs init again
        // for the same recording, and the dialog cannot be cancelled, so one button must be
        // chosen.
        model.onError.observe(this) {
            errorDialog?.dismiss()
            errorDialog = AlertDialog.Builder(context)
                .setTitle(R.string.error)
                .setMessage(it.findMessage(context))
                .setPositiveButton(R.string.close) { _, _ ->
                    if(runCatching { findNavController().navigateUp() }.isFailure) {
                        // Navigation unavailable: pop the back stack directly
                        parentFragmentManager.popBackStack()
                    }
                }
                .setNegativeButton(R.string.retry) { _, _ -> init() }
                .setCancelable(false)
                .show()
        }
        
        // Runs after the observers are attached, so the model's first loading state, source or
        // error reaches them.
        init()
    }
    
    /**
     * The inflater is cloned with the theme, so views inflated by the base class also use the
     * Future theme.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return super.onCreateView(
            inflater.cloneInContext(
                ContextThemeWrapper(
                    inflater.context,
                    R.style.AppTheme_Future
                )
            ), container, savedInstanceState
        )
    }
    
    override fun onCreateFooterView(inflater: LayoutInflater, root: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentFutureRecordingPlaybackBinding.inflate(inflater, root, false).apply {
            // The view's lifecycle owner stops the bound LiveData when the view is destroyed, not
            // when the fragment is.
            lifecycleOwner = viewLifecycleOwner
            fragment = this@RecordingPlaybackFragment
            
            // One Runnable instance is kept so that removeCallbacks can cancel the pending resume
            // posted below.
            val play = Runnable { play() }
            
            playbackProgress.setOnClickListener { play.run() }
            playbackProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onStartTrackingTouch(seekBar: SeekBar) {
                    pause()
                }
                
                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    play()
                }

                // On each drag change the player pauses, seeks to the progress value and restarts
                // a 2000 ms countdown. Playback resumes 2 s after the last movement, or straight
                // away from onStopTrackingTouch.
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    if (fromUser) {
                        pause()
                        seekTo(progress.toLong())
                        playbackProgress.removeCallbacks(play)
                        playbackProgress.postDelayed(play, 2000)
                    }
                }
            })
        }.root
    }
    
    /**
     * Moves back 10000 ms from currentPosition; ff moves forward by the same amount.
     */
    fun rev() {
        seekTo(currentPosition - TimeUnit.SECONDS.toMillis(10))
    }
    
    fun togglePlayPause() {
        if (playing) pause() else play()
    }
    
    fun ff() {
        seekTo(currentPosition + TimeUnit.SECONDS.toMillis(10))
    }
    
    fun settings() {
    
    }
    
    fun subtitles() {
        subtitleSettings()
    }
    
    /**
     * Created when the fragment is constructed, unlike the lazy LiveData properties above.
     */
    private val isPlayingLiveData = isPlaying.toLiveData()
    
    override fun onDestroyView() {
        super.onDestroyView()
    
        errorDialog?.dismiss()
        errorDialog = null
    }
    
    fun isPlayingLiveData() = isPlayingLiveData
    
    override fun reload() {
        model.reload()
    }
    
    /**
     * Requests nothing if itemPopulated or either id is null, so in that case no source or error
     * ever arrives.
     */
    private fun init() {
        model.setRecordingId(args.recording.itemPopulated?.channelId ?: return, args.recording.itemPopulated?.id ?: return)
    }
}
