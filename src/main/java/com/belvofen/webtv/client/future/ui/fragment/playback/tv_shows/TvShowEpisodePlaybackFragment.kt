/*
 * Plays one TV show episode on top of PlaybackFragment and switches to a finishing panel when the
 * episode ends. The navigation arguments pick the episode through the view model, and the model's
 * stream is passed to setMediaStream. The inherited player values (duration, position, playing
 * state, buffered position) become LiveData and are combined into labels, seek bar progress and
 * the expanded state. When the position reaches the duration, or the surface is tapped, the panel
 * shows the next episode or related shows. The footer seek bar pauses playback while the user
 * seeks, and the current position is saved through the model when the fragment is destroyed.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows

import android.os.Bundle
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.databinding.ViewFutureMovieBinding
import com.belvofen.webtv.client.databinding.ViewFutureEpisodePlaybackFooterBinding
import com.belvofen.webtv.client.databinding.ViewTvShowPlaybackFinishingFutureBinding
import com.belvofen.webtv.client.future.ui.fragment.playback.PlaybackFragment
import com.belvofen.webtv.client.future.ui.viewmodel.TvShowEpisodePlaybackViewModel
import com.belvofen.webtv.client.future.util.FutureUtils
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.modern.util.map
import com.belvofen.webtv.client.modern.util.plus
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.ui.fragment.vod.catalog.tv_shows.EpisodeSelectorFragment
import com.belvofen.webtv.client.simple.ui.fragment.vod.playback.TvShowPlaybackSettingsDialogFragment
import com.belvofen.webtv.client.simple.util.observe
import com.belvofen.webtv.client.simple.util.toLiveData
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class TvShowEpisodePlaybackFragment : PlaybackFragment(), EpisodeSelectorFragment.OnEpisodeClickListener {

    private val args by navArgs<TvShowEpisodePlaybackFragmentArgs>()
    val model by viewModels<TvShowEpisodePlaybackViewModel>()

    /**
     * Both formats use GMT so a millisecond count prints as elapsed time with no local time zone
     * offset. For example, 3,725,000 ms prints as 1:02:05 here, and 125,000 ms prints as 02:05
     * with the format below.
     */
    internal val timeFormatWithHOurs = SimpleDateFormat("H:mm:ss", Locale.ROOT)
        .apply { timeZone = TimeZone.getTimeZone("GMT") }

    internal val timeFormatWithoutHOurs = SimpleDateFormat("mm:ss", Locale.ROOT)
        .apply { timeZone = TimeZone.getTimeZone("GMT") }


    val durationLiveData: LiveData<Long> = duration.toLiveData()
    val positionLiveData: LiveData<Long> = position.toLiveData()
    val isPlayingLiveData: LiveData<Boolean> = isPlaying.toLiveData()
    val bufferedPositionLiveData: LiveData<Long> = bufferedPosition.toLiveData()

    /**
     * Seek bar value in milliseconds, capped at the duration. With position 5000 and duration 3000
     * it is 3000, and it is 0 while either value is missing or the duration is not positive.
     */
    val progress: LiveData<Int> by lazy {
        (positionLiveData + durationLiveData).map { (position, duration) ->
            if (position == null || duration == null || duration <= 0) 0
            else position.coerceAtMost(duration).toInt()
        }
    }

    /**
     * Clicking a related show opens its detail screen with the item as the argument. Items that
     * are not TvShow are ignored.
     */
    private val tvShowPresenter by lazy {
        ItemPresenter.builder<TvShow, ViewFutureMovieBinding>()
            .setLifecycleOwner(this@TvShowEpisodePlaybackFragment)
            .setOnItemClickListener { _, item, _ ->
                if (item is TvShow) {
                    findNavController().navigate(TvShowSeriesDetailFragmentDirections.actionTvShowSerialDetailFragment(item))
                }
            }
            .build()
    }

    /**
     * The format is chosen by length: one hour (3,600,000 ms) or more gets the hour field.
     */
    val durationLabel: LiveData<String> by lazy {
        durationLiveData.map {
            if (it >= TimeUnit.HOURS.toMillis(1)) timeFormatWithHOurs.format(it)
            else timeFormatWithoutHOurs.format(it)
        }
    }

    val positionLabel: LiveData<String> by lazy {
        positionLiveData.map {
            if (it >= TimeUnit.HOURS.toMillis(1)) timeFormatWithHOurs.format(it)
            else timeFormatWithoutHOurs.format(it)
        }
    }

    /**
     * Set to true by a tap on the surface and back to false when playback starts, so a tap can
     * open the panel before the episode ends.
     */
    private val forceExpanded = MutableLiveData(false)

    private val isExpanded: LiveData<Boolean> by lazy {
        // Expanded when the playback times say so or when it was forced from the surface
        FutureUtils.distinctUntilChanged(
            ((durationLiveData + positionLiveData)
                .map { (duration, position) ->
                    duration != null && position != null && duration > 0 && position >= duration
                } + forceExpanded)
                .map { (finished, forced) -> finished == true || forced == true }
        )
    }

    /**
     * Empty until both the episode and a positive duration are known, then the same duration text
     * as durationLabel.
     */
    val episodeTags: LiveData<String> by lazy {
        (model.episode + durationLiveData).map { (episode, duration) ->
            if (episode == null || duration == null || duration <= 0) ""
            else if (duration >= TimeUnit.HOURS.toMillis(1)) timeFormatWithHOurs.format(duration)
            else timeFormatWithoutHOurs.format(duration)
        }
    }

    override fun reload() {
        model.reload()
    }

    /**
     * Seeks 10,000 ms back from the current position, and ff seeks the same amount forward.
     */
    fun rev() {
        seekTo(currentPosition - TimeUnit.SECONDS.toMillis(10L))
    }

    fun ff() {
        seekTo(currentPosition + TimeUnit.SECONDS.toMillis(10L))
    }

    fun togglePlayPause() {
        if (playing) {
            pause()
        } else {
            play()
        }
    }

    override fun onEpisodeClick(episode: TvShowEpisode) {
        // The ids are passed in show, season, episode order, the same order onCreate uses with the
        // navigation arguments.
        model.setEpisodeId(episode.parent.parent.id, episode.parent.id, episode.id)
    }

    fun episodesList() {
        // Controls are hidden before the selector opens. Each id comes from the loaded episode, or
        // from the navigation arguments if no episode has loaded yet.
        isControlsVisible = false
        EpisodeSelectorFragment.show(
            childFragmentManager,
            model.episode.value?.parent?.parent?.id ?: args.tvShowId,
            model.episode.value?.parent?.id ?: args.seasonId,
            model.episode.value?.id ?: args.episodeId,
        )
    }

    override fun onPlaybackStarted() {
        // Clearing the forced flag collapses the panel once new playback begins, for example after
        // playNextEpisode.
        forceExpanded.postValue(false)
    }

    override fun onCreatePlaybackView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Pair<View, SurfaceView> {
        val binding = ViewTvShowPlaybackFinishingFutureBinding.inflate(inflater, container, false)

        // Without a lifecycle owner, the LiveData bound in the layout would not update the views.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.isCollapsed = isExpanded.map { !it }

        val adapter = RecyclerViewAdapter(
            inflater.context,
            tvShowPresenter
        )
        model.nextEpisode.observe(viewLifecycleOwner) {
            binding.setNextEpisode(it)
        }
        model.relatedTvShows.observe(viewLifecycleOwner) {
            adapter.submit(it)
        }

        binding.back.setOnClickListener { findNavController().navigateUp() }
        // (model.nextEpisode + model.relatedTvShows) observer: recommendations show only when
        // there is no next episode and the related list has at least one item. A null list counts
        // as empty.
        binding.playNextEpisode.setOnClickListener { model.nextEpisode() }
        (model.nextEpisode + model.relatedTvShows).observe(viewLifecycleOwner) { (nextEpisode, relatedTvShows) ->
            binding.showRecommended = nextEpisode == null && relatedTvShows?.any() == true
        }
        binding.recommended.adapter = adapter
        binding.surface.setOnClickListener { forceExpanded.postValue(true) }
        model.episode.observe(viewLifecycleOwner) {
            binding.episode = it
        }
        // On expansion the player controls are hidden and focus moves to the play-next button, so
        // it can be pressed directly.
        isExpanded.observe(viewLifecycleOwner) { isExpanded ->
            if (isExpanded) {
                isControlsVisible = false
                binding.playNextEpisode.requestFocus()
            }
        }

        // The base class receives the layout root and the SurfaceView that video is drawn on.
        return Pair(binding.root, binding.surface)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The last playback position and duration go to the model after the base teardown.
        model.setEpisodeUnfinished(playbackPosition, playbackDuration)
    }

    fun settings() {
        // Settings open for the loaded episode, or for the episode in the navigation arguments
        // before one has loaded.
        TvShowPlaybackSettingsDialogFragment
            .create(model.episode.value?.id ?: args.episodeId)
            .show(childFragmentManager)
    }

    fun subtitles() {
        isControlsVisible = false
        subtitleSettings(
            tvShowId = model.episode.value?.parent?.parent?.id
                ?: args.tvShowId
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These observers use the fragment lifecycle, because no view exists yet in onCreate. The
        // model's loading state is forwarded to the base isLoading.
        model.isLoading.observe(this) { isLoading.postValue(it) }

        model.setEpisodeId(args.tvShowId, args.seasonId, args.episodeId)

        model.stream.observe(this) { stream ->
            setMediaStream(stream)
        }

        // A dialog is shown only while a context is available, so an error that arrives after
        // detaching is dropped.
        model.onError.observe(this) { e ->
            context?.apply {
                AlertDialog.Builder(this)
                    .setTitle(R.string.error)
                    .setMessage(e.findMessage(context))
                    .setPositiveButton(R.string.ok, null)
                    .show()
            }
        }
    }

    override fun onCreateFooterView(
        inflater: LayoutInflater,
        root: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = ViewFutureEpisodePlaybackFooterBinding.inflate(inflater, root, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // Gives the footer layout's binding expressions access to this fragment's labels, progress
        // and control methods.
        binding.fragment = this

        val playRunnable = Runnable { play() }
        // A click on the seek bar resumes playback at once.
        binding.progress.setOnClickListener { playRunnable.run() }
        binding.progress.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                pause()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                play()
            }

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user changes seek. Updates driven by the progress LiveData would otherwise
                // cause seeks to the position it already reports.
                if (!fromUser) return
                pause()
                seekTo(progress.toLong())
                // Any pending resume is cancelled and rescheduled, so repeated changes keep
                // playback paused until 2000 ms after the last one. For example, three steps 500
                // ms apart resume playback 2 s after the third.
                binding.progress.removeCallbacks(playRunnable)
                binding.progress.postDelayed(playRunnable, 2000)
            }
        })

        return binding.root
    }
}
