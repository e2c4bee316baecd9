/*
 * Plays a TV show trailer in the shared player that comes from PlaybackFragment and gives the
 * footer its seek controls and time text. In onCreate the fragment subscribes to the view model's
 * loading, source and error streams, then passes the show id and trailer index to the view model.
 * Each trailer source the view model emits goes to setMediaStream. The footer binding calls rev,
 * ff and subtitles on this fragment and reads its LiveData fields, which come from the player's
 * duration, position and playing streams.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows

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
import com.belvofen.webtv.client.databinding.FragmentFutureTvShowTrailerPlaybackBinding
import com.belvofen.webtv.client.future.ui.fragment.playback.PlaybackFragment
import com.belvofen.webtv.client.future.ui.viewmodel.TvShowTrailerPlaybackViewModel
import com.belvofen.webtv.client.future.util.switchMap
import com.belvofen.webtv.client.modern.util.map
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.util.toLiveData
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class TvShowTrailerPlaybackFragment : PlaybackFragment() {

	val model: TvShowTrailerPlaybackViewModel by viewModels()

	private val args: TvShowTrailerPlaybackFragmentArgs by navArgs()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The observers are attached before init runs, so the view model's first results reach the
		// player.
		model.isLoading.observe(this) { isLoading.postValue(it) }
		model.trailerSource.observe(this) { setMediaStream(it) }
		// The dialog cannot be cancelled, so the user must choose Retry, which runs init again
		// with the same arguments, or Close, which navigates up.
		model.onError.observe(this) {
			val context = context ?: return@observe
			AlertDialog.Builder(context)
				.setTitle(R.string.error)
				.setMessage(it.findMessage(context))
				.setPositiveButton(R.string.retry) { _, _ -> init() }
				.setNegativeButton(R.string.close) { _, _ -> findNavController().navigateUp() }
				.setCancelable(false)
				.show()
		}
		init()
	}

	override fun reload() = model.reload()

	override fun onPlaybackFinished() {
		super.onPlaybackFinished()
		parentFragmentManager.popBackStack()
	}

	/**
	 * Steps back 10 000 ms; at 4 000 ms this asks seekTo for -6 000, and no clamping is done here.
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
		subtitleSettings(tvShowId = args.tvShowId)
	}

	private fun init() {
		// Init and Retry both pass the navigation arguments unchanged.
		model.setTvShowId(args.tvShowId, args.trailerIndex)
	}

	override fun onCreateFooterView(inflater: LayoutInflater, root: ViewGroup?, savedInstanceState: Bundle?): View {
		val binding = FragmentFutureTvShowTrailerPlaybackBinding.inflate(inflater, root, false)
		binding.fragment = this
		binding.lifecycleOwner = viewLifecycleOwner
		// One shared Runnable lets removeCallbacks cancel a resume that is still pending before a
		// new one is posted.
		val playRunnable = Runnable { play() }
		binding.playbackProgress.setOnClickListener { playRunnable.run() }
		binding.playbackProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
			override fun onStartTrackingTouch(seekBar: SeekBar?) {
				this@TvShowTrailerPlaybackFragment.pause()
			}

			override fun onStopTrackingTouch(seekBar: SeekBar?) {
				this@TvShowTrailerPlaybackFragment.play()
			}

			override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
				// Progress set by code rather than by the user returns early, so position updates
				// do not cause seeks.
				if (!fromUser) return
				this@TvShowTrailerPlaybackFragment.pause()
				this@TvShowTrailerPlaybackFragment.seekTo(progress.toLong())
				// Resume playback once the user has stopped seeking for a moment
				binding.playbackProgress.removeCallbacks(playRunnable)
				binding.playbackProgress.postDelayed(playRunnable, 2000)
			}

		})
		return binding.root
	}

	/**
	 * GMT makes a millisecond count format as elapsed time: 3 725 000 ms gives "01:02:05", while
	 * durations under an hour use mm:ss, so 125 000 ms gives "02:05".
	 */
	private val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.ROOT).apply { timeZone = TimeZone.getTimeZone("GMT") }
	private val timeFormatNoHours = SimpleDateFormat("mm:ss", Locale.ROOT).apply { timeZone = TimeZone.getTimeZone("GMT") }

	val durationLiveData: LiveData<Long> = duration.toLiveData()

	val positionLiveData: LiveData<Long> = position.toLiveData()

	val bufferedPositionLiveData: LiveData<Long> = bufferedPosition.toLiveData()

	val durationText: LiveData<String> by lazy {
		duration.map {
			if (TimeUnit.MILLISECONDS.toHours(it) > 0) timeFormat.format(it) else timeFormatNoHours.format(it)
		}.toLiveData()
	}

	val positionText: LiveData<String> by lazy {
		position.map {
			if (TimeUnit.MILLISECONDS.toHours(it) > 0) timeFormat.format(it) else timeFormatNoHours.format(it)
		}.toLiveData()
	}

	/**
	 * Joins the show's year, the formatted duration and its tags, leaving out nulls and blank
	 * tags; 2019, 125 000 ms and [Drama] give "2019 • 02:05 • Drama".
	 */
	val info: LiveData<String> by lazy {
		model.tvShow.switchMap { show -> durationLiveData.map { show to it } }
			.map {
				val format = if (TimeUnit.MILLISECONDS.toHours(it.second) > 0) timeFormat else timeFormatNoHours
				listOf(
					it.first?.year?.toString(),
					format.format(it.second),
					it.first?.tags?.joinToString(", ")?.ifBlank { null }).filterNotNull().joinToString(" • ")
			}
	}

	val isPlayingLiveData: LiveData<Boolean> = isPlaying.toLiveData()

}
