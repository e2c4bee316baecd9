/*
 * Plays a single TV program: the program is requested from the view model by the channel and
 * program ids in the navigation arguments, and the stream it publishes is passed to setMediaStream
 * of the base playback fragment. Loading state is forwarded to the base class, and errors open a
 * dialog whose buttons either request the program again or navigate up. The data-bound footer
 * reads the LiveData labels and the position values exposed here, which turn the base class's
 * millisecond values into text. Dragging the seek bar pauses playback, seeks, and resumes after a
 * short pause in input.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv

import android.app.Dialog
import android.os.Bundle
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
import com.belvofen.webtv.client.databinding.FragmentFutureTvProgramPlaybackBinding
import com.belvofen.webtv.client.future.ui.fragment.playback.PlaybackFragment
import com.belvofen.webtv.client.future.ui.viewmodel.TvProgramPlaybackViewModel
import com.belvofen.webtv.client.modern.util.map
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.belvofen.webtv.client.simple.util.toLiveData

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class TvProgramPlaybackFragment : PlaybackFragment() {
	private val args: TvProgramPlaybackFragmentArgs by navArgs()
	val model: TvProgramPlaybackViewModel by viewModels()
	/**
	 * At most one error dialog is kept, because each new error dismisses the previous one before
	 * it is replaced.
	 */
	private var errorDialog: Dialog? = null
	
	override fun reload() {
		model.reload()
	}
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		
		model.isLoading.observe(this) {
			isLoading.postValue(it)
		}
		model.onError.observe(this) {
			errorDialog?.dismiss()
			// If the fragment has no context, the error is dropped and no dialog is shown.
			errorDialog = AlertDialog.Builder(context ?: return@observe)
				.setTitle(R.string.error)
				.setMessage(it.findMessage(context))
				.setPositiveButton(R.string.retry) { _, _ ->
					init()
				}
				.setNegativeButton(R.string.close) { _, _ ->
					findNavController().navigateUp()
				}
				.setCancelable(false)
				.show()
		}
		model.stream.observe(this, ::setMediaStream)
		
		// The program is requested on every onCreate, and the retry button repeats the same
		// request.
		init()
	}
	
	private fun init() {
		model.setTvProgram(args.channelId, args.programId)
	}
	
	override fun onDestroyView() {
		super.onDestroyView()
		errorDialog?.dismiss()
		errorDialog = null
	}
	
	/**
	 * The GMT zone makes a millisecond count format as elapsed time, with no local offset added;
	 * for example, 65000 formats as "01:05".
	 */
	private val timeFormat = SimpleDateFormat("mm:ss", Locale.getDefault()).apply {
		timeZone = TimeZone.getTimeZone("GMT")
	}
	private val timeFormatHours = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).apply {
		timeZone = TimeZone.getTimeZone("GMT")
	}
	
	val durationLabel: LiveData<String> by lazy {
		model.tvProgram.map {
			// Examples: 45000 ms is shown as x_sec with 45, 1800000 ms as x_min with 30, and
			// 7500000 ms uses the hour pattern with H=2 and mm=05. Anything under one second is
			// shown as zero minutes.
			val duration = it.stop.time - it.start.time
			when {
				duration < TimeUnit.SECONDS.toMillis(1) -> getString(R.string.x_min, 0)
				duration < TimeUnit.MINUTES.toMillis(1) -> getString(R.string.x_sec, TimeUnit.MILLISECONDS.toSeconds(duration))
				duration < TimeUnit.HOURS.toMillis(1) -> getString(R.string.x_min, TimeUnit.MILLISECONDS.toMinutes(duration))
				else -> SimpleDateFormat("H'${getString(R.string.h)}' mm'${getString(R.string.min)}'", Locale.getDefault()).apply {
					timeZone = TimeZone.getTimeZone("GMT")
				}.format(duration)
			}
		}
	}
	
	/**
	 * The hours pattern is used only from one whole hour upward: 3600000 gives "01:00:00", while
	 * 3540000 gives "59:00".
	 */
	val currentPositionLabel: LiveData<String> by lazy {
		position.map {
			if (TimeUnit.MILLISECONDS.toHours(it) > 0) timeFormatHours.format(it) else timeFormat.format(it)
		}.toLiveData()
	}
	val totalDurationLabel: LiveData<String> by lazy {
		duration.map {
			if (TimeUnit.MILLISECONDS.toHours(it) > 0) timeFormatHours.format(it) else timeFormat.format(it)
		}.toLiveData()
	}
	
	val durationLiveData: LiveData<Long> = duration.toLiveData()
	val positionLivaData: LiveData<Long> = position.toLiveData()
	val bufferedPositionLiveData: LiveData<Long> = bufferedPosition.toLiveData()
	
	private val isPlayingLiveData: LiveData<Boolean> = isPlaying.toLiveData()
	
	fun isPlayingLiveData(): LiveData<Boolean> {
		return isPlayingLiveData
	}
	
	fun rev() {
		// Seeks ten seconds back from the current position; no bound is applied here.
		seekTo(currentPosition - TimeUnit.SECONDS.toMillis(10))
	}
	
	fun togglePlayPause() {
		if (playing) {
			pause()
		} else {
			play()
		}
	}
	
	fun ff() {
		seekTo(currentPosition + TimeUnit.SECONDS.toMillis(10))
	}
	
	fun subtitles() {
		subtitleSettings()
	}
	
	fun settings() {
	
	}
	
	override fun onCreateFooterView(inflater: LayoutInflater, root: ViewGroup?, savedInstanceState: Bundle?): View {
		val binding = FragmentFutureTvProgramPlaybackBinding.inflate(inflater, root, false)
		
		binding.lifecycleOwner = viewLifecycleOwner
		binding.fragment = this
		
		// Resumes playback once the user stops seeking for a moment
		val playRunnable = Runnable { play() }
		binding.playbackProgress.setOnClickListener { playRunnable.run() }
		binding.playbackProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
			
			override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
				// Ignoring updates that did not come from the user keeps position-driven progress
				// changes from pausing playback.
				if (!fromUser) return
				pause()
				seekTo(progress.toLong())
				// Removing the pending runnable before posting it again restarts the two-second
				// wait, so play resumes two seconds after the last drag step.
				binding.playbackProgress.removeCallbacks(playRunnable)
				binding.playbackProgress.postDelayed(playRunnable, 2000)
			}
			
			override fun onStartTrackingTouch(seekBar: SeekBar?) {
				pause()
			}
			
			override fun onStopTrackingTouch(seekBar: SeekBar?) {
				play()
			}
		})
		
		binding.playPause.postRequestFocus()
		
		return binding.root
	}
	
}
