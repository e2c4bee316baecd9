/*
 * Plays one TV show episode inside the shared playback fragment and shows an end screen that
 * offers the next episode. Episode ids come from the fragment arguments or from episode clicks and
 * go to the view model through setEpisodeId. The model's episode, stream, saved position and
 * profile are combined into one LiveData, which calls play, after a PIN check if one is needed. A
 * runnable on the main-thread handler checks playback every second and collapses the player during
 * the last minute. That runnable is cancelled when a new episode is chosen or the view is
 * destroyed.
 */
package com.belvofen.webtv.client.simple.ui.fragment.vod.playback

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.modern.util.bind
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.repository.database.entity.Profile
import com.belvofen.webtv.client.repository.database.entity.isLevelRestricted
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.vod.EpisodePlaybackViewModel
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.ui.activity.PinCodeInputActivity
import com.belvofen.webtv.client.simple.ui.fragment.PlaybackFragment
import com.belvofen.webtv.client.simple.ui.fragment.vod.catalog.tv_shows.EpisodeSelectorFragment
import com.belvofen.webtv.client.simple.util.InactivityTracker
import com.belvofen.webtv.client.simple.util.Nullable
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.observe
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.belvofen.webtv.client.simple.util.replace
import com.belvofen.webtv.client.simple.util.toLiveData
import com.belvofen.webtv.client.simple.util.ui.view.EpisodeFinishingView
import com.mux.stats.sdk.core.model.CustomerVideoData
import io.reactivex.Observable
import io.reactivex.functions.Function4
import java.util.concurrent.TimeUnit

class EpisodePlaybackFragment : PlaybackFragment(), EpisodeSelectorFragment.OnEpisodeClickListener {

    val model by lazy { ViewModelProvider(this).get(EpisodePlaybackViewModel::class.java) }

    /**
     * combineLatest emits only after all four sources have emitted at least once, then again on
     * any change; the result is packed as ((episode, source), (position, profile or null)), which
     * onCreateView takes apart.
     */
    private val sourceLiveData by lazy {
        Observable.combineLatest(
            model.episode,
            model.source,
            model.playbackPosition,
            model.profile,
            Function4 { episode: TvShowEpisode, source: MediaStream, playbackPosition: Long, profile: Nullable<Profile> -> Pair(Pair(episode, source), Pair(playbackPosition, profile.value)) }).toLiveData()
    }

    /**
     * When the tracker fires, the fragment removes itself by popping the parent fragment manager's
     * back stack; dispatchKeyEvent resets the tracker on every key event.
     */
    private val inactivityTracker = InactivityTracker(this) { parentFragmentManager.popBackStack() }

    private val handler = Handler(Looper.getMainLooper())

    override fun reload() {
        model.reload()
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        inactivityTracker.notifyKeyPressed()
        return super.dispatchKeyEvent(event)
    }

    /**
     * Read from the arguments on each access; missing arguments or a missing key give false, so
     * play asks before resuming.
     */
    internal val seekToLastWatchedWithoutPrompt: Boolean
        get() = arguments?.getBoolean("seekToLastWatchedWithoutPrompt", false) ?: false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The error dialog can't be cancelled: retry reloads the model, close leaves through
        // close(). If the fragment has no context when the error arrives, no dialog is shown.
        model.onError {
            Modal.Builder(context ?: return@onError)
                .setCancellable(false)
                .setColorRes(R.color.color_error)
                .setIcon(R.drawable.ic_error_icon)
                .setTitle(R.string.error)
                .setMessage(it.findMessage(context ?: return@onError))
                .setPositiveButton(R.string.retry) {
                    model.reload()
                }
                .setNegativeButton(R.string.close) {
                    close()
                }
                .show()
        }
        // The manager, parent and activity are captured first, so the retry button still works
        // after this fragment pops itself below.
        model.onContentRestricted { limits ->
            val parentFragmentManager = fragmentManager
            val parent = parentFragment
            val activity = activity
            context?.apply {
                val devicesText = resources.getQuantityString(R.plurals.devices, limits.total, limits.total)
                Modal.Builder(this)
                    .setIcon(R.drawable.ic_error_icon)
                    .setColorRes(R.color.color_error)
                    .setTitle(getString(R.string.limits_exceeded))
                    .setMessage(getString(R.string.limits_exceeded_message, devicesText))
                    .setNegativeButton(R.string.ok)
                    .setPositiveButton(R.string.retry) {
                        // Retry builds a new fragment for the same episode with the same resume
                        // flag and places it in the parent fragment, or else the activity; if any
                        // id is unknown in the model, nothing happens.
                        val episodeId = model.episodeId ?: return@setPositiveButton
                        val seasonId = model.seasonId ?: return@setPositiveButton
                        val tvShowId = model.tvShowId ?: return@setPositiveButton
                        val fragment = create(episodeId, seasonId, tvShowId, seekToLastWatchedWithoutPrompt)
                        parent?.replace(fragment) ?: activity?.replace(fragment)
                    }
                    .show()
                // The fragment pops itself right after showing the dialog, so the dialog outlives
                // it.
                parentFragmentManager?.popBackStack()
            }
        }
        // Missing ids become empty strings, so the model is always given an episode to load.
        setEpisodeId(episodeId = arguments?.getString("episodeId") ?: "", seasonId = arguments?.getString("seasonId") ?: "", tvShowId = arguments?.getString("tvShowId") ?: "")
    }

    private var finishingView: EpisodeFinishingView? = null

    /**
     * isExpanded true is full playback and false is the end screen. Tapping the surface while
     * expanded replaces any open controller with a new one; while collapsed, a tap only expands
     * the player again.
     */
    override fun onCreatePlayerView(layoutInflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?) = EpisodeFinishingView(layoutInflater.context).apply {
        isExpanded = true
        finishingView = this
        surfaceView.setOnClickListener {
            if (isExpanded) {
                episodePlaybackController?.dismissAllowingStateLoss()
                episodePlaybackController = EpisodePlaybackController().apply {
                    show(this@EpisodePlaybackFragment.childFragmentManager)
                }
            } else {
                isExpanded = true
            }
        }
        // Uses the model's current next episode and does nothing when there is none; setEpisodeId
        // also re-expands the view.
        playNextEpisode.setOnClickListener {
            val episode = model.currentNextEpisode ?: return@setOnClickListener
            setEpisodeId(episode.id, episode.parent.id, episode.parent.parent.id)
        }
        moreEpisodes.setOnClickListener { showMoreEpisodes() }
        backToCatalog.setOnClickListener { fragmentManager?.popBackStack() }
        // A null next episode disables the view, clears the texts and makes both images fall back
        // to the season placeholder.
        model.nextEpisode.observe(this@EpisodePlaybackFragment) {
            isEnabled = it != null
            tvShowBackground.loadUrl(it?.parent?.parent?.backgrounds.orEmpty().firstOrNull()?.path, R.drawable.ic_season_placeholder)
            nextEpisodePoster.loadUrl(it?.posters.orEmpty().firstOrNull()?.path, R.drawable.ic_season_placeholder)
            nextEpisodeTitle.text = it?.title
            seasonTitle.text = it?.parent?.title
            nextEpisodeDescription.text = it?.plot
        }
    }

    private var episodePlaybackController: EpisodePlaybackController? = null

    // Collapses the player into the end screen once the last minute of the episode is playing
    private val showEndScreenRunnable = object : Runnable {
        // Example: a duration of 2_700_000 ms with position 2_650_000 leaves 50_000 ms, which is ≤
        // 60_000, so the view collapses and the controller is dismissed without rescheduling.
        // Otherwise it checks again in one second, so a zero duration or paused playback keeps it
        // polling.
        override fun run() {
            val duration = getDuration()
            val currentPostion = currentPostion
            if (duration > 0 && adapter.isPlaying && duration - currentPostion <= TimeUnit.MINUTES.toMillis(1)) {
                finishingView?.isExpanded = false
                episodePlaybackController?.dismissAllowingStateLoss()
                episodePlaybackController = null
            } else {
                handler.postDelayed(this, 1_000)
            }
        }
    }

    override fun onEpisodeClick(episode: TvShowEpisode) {
        setEpisodeId(episode.id, episode.parent.id, episode.parent.parent.id)
    }

    private fun setEpisodeId(episodeId: String, seasonId: String, tvShowId: String) {
        // The pending check is removed first, so an earlier episode's runnable can't collapse the
        // view for the new one; polling restarts one second after the model runs the callback.
        handler.removeCallbacks(showEndScreenRunnable)
        finishingView?.apply {
            isEnabled = true
            isExpanded = true
        }
        model.setEpisodeId(episodeId, seasonId, tvShowId) {
            handler.postDelayed(showEndScreenRunnable, 1_000)
        }
    }

    /**
     * Opens the selector only when all three ids are known; the chosen episode comes back through
     * onEpisodeClick.
     */
    fun showMoreEpisodes() {
        val tvShowId = model.tvShowId ?: return
        val seasonId = model.seasonId ?: return
        val episodeId = model.episodeId ?: return
        EpisodeSelectorFragment.show(childFragmentManager, tvShowId, seasonId, episodeId)
    }

    override fun getSurfaceView(playerView: View): SurfaceView = (playerView as EpisodeFinishingView).surfaceView

    override fun onPlaybackCompleted() {
    }

    /**
     * The aspect ratio is set on every emission. If the first URL matches the current stream, only
     * the preferred audio and subtitle languages are updated, so a change of profile or position
     * doesn't restart the video.
     */
    internal fun play(episode: TvShowEpisode, mediaStream: MediaStream, playbackPosition: Long) {
        setAspectRatio(mediaStream.screenRatio)
        if (currentMediaStream?.urls?.firstOrNull() == mediaStream.urls.firstOrNull()) {
            playerAdapter.setPreferredLanguages(mediaStream.audioLanguages, mediaStream.subtitlesLanguages)
            return
        }
        // Metadata passed with the stream for the Mux stats SDK, keyed by episode id.
        val customerVideoData = CustomerVideoData().apply {
            videoContentType = "movie"
            videoId = "EPISODE:${episode.id}"
            videoTitle = "EPISODE:${episode.id}:{${episode.parent.parent.title} - Season#${episode.season} - ${episode.title}"
            videoStreamType = "on-demand"
            videoIsLive = false
        }
        setMediaStream(mediaStream, customerVideoData)
        // A position of 0 or below starts from the beginning. A positive position is used at once
        // when the argument flag is set, otherwise only after the user agrees. Answering no, or
        // having no context, means no seek is made.
        when {
            playbackPosition <= 0 -> seekTo(0)
            else -> when {
                seekToLastWatchedWithoutPrompt -> seekTo(playbackPosition)
                else -> Modal.Builder(context ?: return)
                    .setTitle(R.string.resume_playback)
                    .setMessage(R.string.resume_playback_from_last_position)
                    .setPositiveButton(R.string.yes) {
                        seekTo(playbackPosition)
                    }
                    .setNegativeButton(R.string.no)
                    .show()
            }
        }
    }

    /**
     * The base fragment's view is built inside this layout's root, then added to the
     * playbackContent frame so it fills it.
     */
    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_movie_playback, parent, false) as ViewGroup
        val content = super.onCreateView(inflater, root, savedInstanceState) as ViewGroup
        progressBarManager.setRootView(content)
        sourceLiveData.observe(this) {
            val (_, profile) = it.second
            val (episode, mediaStream) = it.first
            when {
                // When the profile's level restricts the episode's rating, the PIN screen is shown
                // on each emission, and playback starts only if it reports allowed.
                profile.isLevelRestricted(episode.pgRating) -> PinCodeInputActivity.show(inflater.context) { allowed ->
                    if (allowed) {
                        play(episode, mediaStream, it.second.first)
                    }
                }
                else -> play(episode, mediaStream, it.second.first)
            }
        }
        content.bind(model.isLoading) {
            if (it) progressBarManager.show() else progressBarManager.hide()
        }
        content.bind(model.isLoading) {
            if (it) progressBarManager.show() else progressBarManager.hide()
        }
        root.findViewById<FrameLayout>(R.id.playbackContent).addView(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return root
    }

    /**
     * The last position and duration are saved before the view goes. The poll is cancelled and the
     * finishing view dropped, so no callback touches a dead view. Focus is requested on the
     * catalog container 300 ms later.
     */
    override fun onDestroyView() {
        episodePlaybackController?.dismissAllowingStateLoss()
        episodePlaybackController = null
        model.setEpisodeLastWatched(currentPostion, getDuration())
        finishingView = null
        handler.removeCallbacks(showEndScreenRunnable)
        activity?.findViewById<View>(br.com.ittv.mw.client.tv.R.id.catalog_fragment_container)?.apply {
            postDelayed({ postRequestFocus() }, 300)
        }
        super.onDestroyView()
    }

    companion object {
        /**
         * The resume flag defaults to false; the argument keys match those read in onCreate and
         * seekToLastWatchedWithoutPrompt.
         */
        fun create(episodeId: String, seasonId: String, tvShowId: String, seekToLastWatchedWithoutPrompt: Boolean = false) = EpisodePlaybackFragment().apply {
            arguments = bundleOf(
                "episodeId" to episodeId,
                "seasonId" to seasonId,
                "tvShowId" to tvShowId,
                "seekToLastWatchedWithoutPrompt" to seekToLastWatchedWithoutPrompt
            )
        }
    }
}
