/*
 * Plays one episode of a TV show and runs the screen around it: a footer with a seek bar, time
 * labels and buttons, a finishing view with the next episode and related shows, and dialogs for
 * settings, subtitles and episode choice. The view model holds the current episode, and the
 * arguments only seed it. Each change of episode, whether from the selector, the next-episode
 * button or the end of playback, goes back through the model, whose LiveData then refreshes the
 * player, poster and tags. The player's position and duration LiveData feed the time labels and
 * are written back to the model in onStop.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.PlayerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.databinding.ItemEllasTvShowBinding
import com.belvofen.webtv.client.databinding.ViewEllasEpisodePlaybackFooterBinding
import com.belvofen.webtv.client.databinding.ViewTvShowPlaybackFinishingEllasBinding
import com.belvofen.webtv.client.ellas.ui.fragment.BasePlaybackFragment
import com.belvofen.webtv.client.ellas.util.observeOnce
import com.belvofen.webtv.client.ellas.viewmodel.show.TvShowEpisodePlaybackViewModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.future.util.filter
import com.belvofen.webtv.client.future.util.navArgsSafe
import com.belvofen.webtv.client.future.util.plus
import com.belvofen.webtv.client.modern.util.Convert
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.modern.util.map
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.ui.fragment.vod.catalog.tv_shows.EpisodeSelectorFragment
import com.belvofen.webtv.client.simple.ui.fragment.vod.playback.TvShowPlaybackSettingsDialogFragment
import com.belvofen.webtv.client.simple.util.observe
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Listens to the episode selector, so an episode picked in the child selector dialog comes back
 * through onEpisodeClick.
 */
class TvShowEpisodePlaybackFragment : BasePlaybackFragment(),
    EpisodeSelectorFragment.OnEpisodeClickListener {
    val model: TvShowEpisodePlaybackViewModel by viewModels()
    private val args: TvShowEpisodePlaybackFragmentArgs by navArgsSafe()
    /**
     * Both formats use GMT so a millisecond count prints as elapsed time; in a local zone the
     * offset would be added to the hours and minutes.
     */
    internal val timeFormatWithHOurs = SimpleDateFormat("H:mm:ss", Locale.ROOT).apply {
        timeZone = TimeZone.getTimeZone("GMT")
    }
    internal val timeFormatWithoutHOurs = SimpleDateFormat("mm:ss", Locale.ROOT).apply {
        timeZone = TimeZone.getTimeZone("GMT")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ids from the arguments set the starting episode only while the model holds none,
        // so an episode picked later survives recreation of the fragment.
        if (model.episode.value == null) {
            model.setEpisodeId(args.showId, args.seasonId, args.episodeId)
        }
        model.onError.observe(this) {
            // The error dialog is shown only while the fragment is attached; with no context the
            // error is dropped.
            val context = context ?: return@observe
            AlertDialog.Builder(context)
                .setTitle(R.string.error)
                .setMessage(it.findMessage(context))
                .setPositiveButton(R.string.ok, null)
                .show()
        }
    }

    override fun onCreateFooterView(
        inflater: LayoutInflater,
        root: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = ViewEllasEpisodePlaybackFooterBinding.inflate(inflater, root, false)
        binding.lifecycleOwner = viewLifecycleOwner
        model.isLoading.filter { !it }.observe(viewLifecycleOwner) {
            if (it) {
                binding.loader.animate().alpha(0.0f).start()
            } else {
                binding.loader.alpha = 1.0f
                binding.loader.visibility = View.GONE
            }
        }
        // Gives the footer layout access to this fragment's public members, such as the label
        // LiveData and the button handlers.
        binding.fragment = this
        binding.progress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Holds the pending delayed resume, so each new drag step can cancel the one before
            // it.
            private var playRunnable: Runnable? = null

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                pause()
            }

            // Resume the playback after the seekbar thumb is released.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                play()
            }

            override fun onProgressChanged(seekbar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress set by code rather than by touch is ignored, so only the user's changes
                // seek the player.
                if (!fromUser) {
                    return
                }
                pause()
                // With drag steps at 0, 100 and 200 ms, the first two resumes are removed and the
                // last one runs play at about 700 ms, 500 ms after the final step.
                val playRunnable = this.playRunnable
                if (playRunnable != null) {
                    seekbar.removeCallbacks(playRunnable)
                }
                // Seek right away and resume the playback shortly after the user stops dragging.
                this.playRunnable = Runnable { play() }
                seekTo(progress.toLong())
                seekbar.postDelayed(this.playRunnable, 500)
            }
        })
        return binding.root
    }

    override fun onPlaybackFinished() {
        // When an episode ends the model moves to the next one, and the episode observer then
        // hands it to the player.
        model.nextEpisode()
    }

    /**
     * Set in onCreatePlaybackView; setExpanded and providePlayerView read it, so they throw if
     * called before that method has run.
     */
    private lateinit var binding: ViewTvShowPlaybackFinishingEllasBinding
    override fun onCreatePlaybackView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ViewTvShowPlaybackFinishingEllasBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // The episode is observed here for the player and again below for the poster, so each
        // change of episode in the model reaches both.
        model.episode.observe(viewLifecycleOwner) {
            binding.player.setEpisode(it)
        }
        val adapter = RecyclerViewAdapter(inflater.context, tvShowPresenter)
        model.nextEpisode.observe(viewLifecycleOwner) {
            binding.setNextEpisode(it)
        }
        model.relatedTvShows.observe(viewLifecycleOwner, adapter::submit)
        (model.nextEpisode + model.relatedTvShows).observe(viewLifecycleOwner) {
            // The title becomes invisible, keeping its space, only when there is no next episode
            // and the related list is empty.
            binding.relatedTitle.isInvisible = it.first == null && it.second.isEmpty()
        }
        model.episode.observe(viewLifecycleOwner) {
            binding.poster.loadUrl(it?.backgrounds?.firstOrNull()?.path)
        }
        binding.recommended.adapter = adapter
        binding.back.setOnClickListener {
            findNavController().navigateUp()
        }
        binding.playNextEpisode.setOnClickListener {
            model.nextEpisode()
        }
        binding.player.setOnClickListener {
            // Tapping the player expands it back to full size only while the finishing view may be
            // shown.
            if (canShowFinishingView.value == true) {
                setExpanded(true)
            }
        }
        return binding.root
    }

    /**
     * Expanded, the player fills its parent with no margins; collapsed, a width and height of 0
     * let ConstraintLayout size it by its constraints, with start and top margins of 43 and 54
     * passed through Convert.toPx.
     */
    private fun setExpanded(isExpanded: Boolean) {
        binding.isExpanded = isExpanded
        binding.player.updateLayoutParams<ConstraintLayout.LayoutParams> {
            width = if (isExpanded) ViewGroup.LayoutParams.MATCH_PARENT else 0
            height = if (isExpanded) ViewGroup.LayoutParams.MATCH_PARENT else 0
            marginStart = if (isExpanded) 0 else Convert.toPx(43f)
            topMargin = if (isExpanded) 0 else Convert.toPx(54f)
        }
    }

    /**
     * Kept for the fragment's life, so it takes the fragment as lifecycle owner: a view's owner
     * would be destroyed with the first view.
     */
    private val tvShowPresenter by lazy {
        ItemPresenter.builder<ItemEllasTvShowBinding, TvShow>()
            .setLifecycleOwner(this)
            .setOnItemClickListener { _, tvShow, _ ->
                findNavController().navigate(
                    TvShowEpisodePlaybackFragmentDirections
                        .actionTvShowEpisodePlaybackFragmentToTvShowFragment(tvShow.id)
                )
            }
            .build()
    }

    /**
     * Hands the base class the player from the playback binding, which must already be inflated.
     */
    override fun providePlayerView(view: View): PlayerView = binding.player

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Seeks to the position stored in the model; this observer is tied to the fragment, not to
        // the view's lifecycle.
        model.playbackPosition.observeOnce(this) {
            seekTo(it.toLong())
        }
        canShowFinishingView.observe(viewLifecycleOwner) {
            // The player is collapsed whenever the finishing view may be shown and expanded
            // otherwise.
            setExpanded(isExpanded = it.not())
        }
        observePositionLabel()
        observeDurationLabel()
        val episode = model.episode
        val totalDuration = requirePlayerView().liveData.totalDuration
        val episodeAndDuration = episode + totalDuration
        episodeAndDuration.map {
            // listOfNotNull drops a missing year, and takeIf drops a blank parent title or tag
            // list; for example year 2019, a duration of 2,700,000 ms (45 minutes), parent title
            // "Season 1" and tags Drama and Crime give 2019 • the x_min text for 45 • Season 1 •
            // Drama, Crime.
            val tags = listOfNotNull(
                it.first?.year,
                getString(R.string.x_min, TimeUnit.MILLISECONDS.toMinutes(it.second)),
                it.first?.parent?.title?.takeIf(String::isNotBlank),
                it.first?.tags?.joinToString()?.takeIf(String::isNotBlank)
            )
            return@map tags.joinToString(separator = " • ")
        }.also {
            // The tags follow the mapped data while the view exists, so later changes of episode
            // or duration are carried into them.
            it.observe(viewLifecycleOwner) { tags -> _episodeTags.value = tags }
        }
    }

    private val _episodeTags = MutableLiveData<String>()
    val episodeTags: LiveData<String>
        get() = _episodeTags

    fun settings() {
        // Falls back to the navigation argument while the model has no episode loaded yet.
        val episodeId = model.episode.value?.id ?: args.episodeId
        TvShowPlaybackSettingsDialogFragment.create(episodeId).show(childFragmentManager)
        // Controls are hidden so they do not sit over the settings dialog.
        setControlsVisible(false)
    }

    fun episodesList() {
        setControlsVisible(false)
        // Show and season ids are read up the episode's parent chain, each falling back to its
        // navigation argument while no episode is loaded.
        EpisodeSelectorFragment.show(
            childFragmentManager,
            model.episode.value?.parent?.parent?.id ?: args.showId,
            model.episode.value?.parent?.id ?: args.seasonId,
            model.episode.value?.id ?: args.episodeId
        )
    }

    private val _positionLabel = MutableLiveData<String>()
    val positionLabel: LiveData<String>
        get() = _positionLabel
    private fun observePositionLabel() {
        requirePlayerView().liveData.currentPosition.map {
            // The hour check picks the format: 3,725,000 ms is 1 hour and prints 1:02:05, while
            // 125,000 ms prints 02:05.
            if (TimeUnit.MILLISECONDS.toHours(it) > 0) timeFormatWithHOurs.format(it)
            else timeFormatWithoutHOurs.format(it)
        }.observe(viewLifecycleOwner) { _positionLabel.value = it }
    }
    private val _durationLabel = MutableLiveData<String>()
    val durationLabel: LiveData<String>
        get() = _durationLabel
    private fun observeDurationLabel() {
        requirePlayerView().liveData.totalDuration.map {
            // Same format choice as the position label, so both labels share a layout when the
            // episode is an hour or longer.
            if (TimeUnit.MILLISECONDS.toHours(it) > 0) timeFormatWithHOurs.format(it)
            else timeFormatWithoutHOurs.format(it)
        }.observe(viewLifecycleOwner) { _durationLabel.value = it }
    }

    override fun onStop() {
        super.onStop()
        // Position and duration are saved to the model only when the player has reported both;
        // otherwise nothing is stored for this stop.
        val position = requirePlayerView().liveData.currentPosition.value
        val duration = requirePlayerView().liveData.totalDuration.value
        if (position != null && duration != null) {
            model.setEpisodeLastWatched(position, duration)
            model.setEpisodePositionAndDuration(position, duration)
        }
    }

    override fun onEpisodeClick(episode: TvShowEpisode) {
        // The season and show ids come from the picked episode's parents; the model's episode
        // LiveData then drives the player and poster.
        model.setEpisodeId(episode.parent.parent.id, episode.parent.id, episode.id)
    }

    fun toggleFavorite() {
        model.toggleFavorite()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState).apply {
            // The buffering indicator is turned off once the base class has built the view; with
            // no player view nothing changes.
            playerView?.shouldShowBufferingIndicator = false
        }
    }

    fun subtitles() {
        setControlsVisible(false)
        // The subtitle settings are keyed by show id, taken from the episode's grandparent or else
        // from the arguments.
        playerView?.subtitleSettings(tvShowId = model.episode.value?.parent?.parent?.id ?: args.showId)
    }
}
