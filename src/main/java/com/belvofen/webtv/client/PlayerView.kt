/*
 * A FrameLayout that plays media streams through an ExoPlayerAdapter, stacking a black background,
 * a video surface held at an aspect ratio, a subtitle view and an error panel. Content arrives
 * either as a list of MediaStream or as ids, which loadContentItem resolves through repository
 * observables into mediaStreams. Streams are only handed to a player while the lifecycle set
 * through setLifecycleOwner is at least RESUMED. On pause the position and play state are saved
 * and the player is released, and on resume it is rebuilt from them. Player callbacks drive the
 * progress bar, the error panel and the LiveData exposed through liveData.
 */
package com.belvofen.webtv.client

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialog
import androidx.leanback.app.ProgressBarManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.databinding.ViewPlayerErrorBinding
import com.belvofen.webtv.client.ellas.ui.dialog.EllasTrackSelectionDialog
import com.belvofen.webtv.client.future.ui.dialog.TrackSelectionDialog
import com.belvofen.webtv.client.future.util.FutureUtils
import com.belvofen.webtv.client.future.util.TimerLiveData
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.RadioRepository
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.belvofen.webtv.client.repository.util.getErrorCode
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.ExoPlayerAdapter
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AdOverlayInfo
import com.google.android.exoplayer2.ui.AdViewProvider
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.SubtitleView
import com.google.android.exoplayer2.video.VideoListener
import com.google.android.material.button.MaterialButton
import com.mux.stats.sdk.core.model.CustomerVideoData

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

import java.util.concurrent.TimeUnit

import kotlin.math.max
import kotlin.properties.Delegates

/**
 * Each adapter created by requirePlayerAdapter gets this view as its event listener, video
 * listener and ad view provider.
 */
@Suppress("MemberVisibilityCanBePrivate", "unused")
class PlayerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle),
        DefaultLifecycleObserver,
        Player.EventListener,
        AdViewProvider,
        VideoListener {
    private val layoutInflater: LayoutInflater
    /**
     * Rooted at this view in init. Shown while a stream is looked up, loading or buffering, and
     * hidden once the player leaves buffering or an error is shown.
     */
    internal val progress = ProgressBarManager()
    private val errorView: ViewPlayerErrorBinding
    private val errorViewCode: SubpixelTextView
    private lateinit var errorViewRetry: MaterialButton
    private val errorViewDetails: MaterialButton
    private val playbackView = SurfaceView(context)
    private val subtitlesView = SubtitleView(context)
    private val aspectRatioLayout = AspectRatioFrameLayout(context)
    /**
     * Last value given to setAspectRatio. Any value <= 0 means the ratio follows the decoded video
     * size, not a fixed value.
     */
    private var aspectRatioOverride = -1f

    private var keyListener: OnKeyListener? = null

    /**
     * Only one id lookup is live at a time: the previous one is disposed before a new
     * subscription, so a late result cannot replace newer content.
     */
    private var loadStreamDisposable: Disposable? = null

    /**
     * Null before the first preparation, after onPause and between releasePlayerAdapter and the
     * next requirePlayerAdapter, so every use goes through ?. or requirePlayerAdapter.
     */
    internal var playerAdapter: ExoPlayerAdapter? = null

    /**
     * Caller listeners are kept here so they can be attached to each new adapter and detached
     * before release, because the adapter is rebuilt on every preparation.
     */
    private val listeners = mutableSetOf<Player.EventListener>()
    private var mLifecycle: Lifecycle? = null
    private val mIsPlaying = MutableLiveData(false)
    private val mIsBuffering = MutableLiveData(false)
    private val mIsLoading = MutableLiveData(false)
    /**
     * Retry action of the most recent id lookup. onPlayerError reruns it, or calls reset when no
     * lookup has set one.
     */
    private var onRetry: (() -> Unit)? = null

    companion object {
        private const val EXTRA_STATE = "saved_state"
        private const val EXTRA_POSITION = "playback_position"
        private const val EXTRA_WAS_PLAYING = "was_playing"
    }

    /**
     * Written on pause and instance restore, read by onResume and reset to resume at the same
     * point.
     */
    internal var playbackPosition = 0L
    /**
     * Also overwritten with playWhenReady on every player state change, so it tracks the last
     * requested play state.
     */
    internal var wasPlaying = true
    var shouldShowBufferingIndicator: Boolean = true
        set(value) {
            field = value
            if (value) {
                progress.enableProgressBar()
            } else {
                progress.disableProgressBar()
            }
        }
    /**
     * The retry button is hidden while retry is automatic because onError schedules the retry
     * itself. The delegate only reacts to a change, so the initial false leaves the button as
     * inflated.
     */
    var retryAutomatically by Delegates.observable(false) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            errorViewRetry.visibility = if (newValue) View.GONE else View.VISIBLE
        }
    }
    /**
     * In milliseconds. onError waits at least 500 ms: 200 becomes 500, 2000 stays 2000.
     */
    var retryDelay = 0L

    init {
        layoutInflater = LayoutInflater.from(context)
        errorView = ViewPlayerErrorBinding.inflate(layoutInflater, this, false)
        errorViewCode = errorView.text3
        errorViewRetry = errorView.retry
        errorViewDetails = errorView.details

        errorView.root.visibility = View.GONE

        progress.setRootView(this)

        // Children added later draw above earlier ones: black background, then video, then
        // subtitles, with the error panel on top.
        aspectRatioLayout.addView(playbackView, MATCH_PARENT, MATCH_PARENT)
        addView(View(context).apply {
            background = ColorDrawable(Color.BLACK)
        }, MATCH_PARENT, MATCH_PARENT)
        addView(aspectRatioLayout, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT).apply {
            gravity = Gravity.CENTER
        })
        addView(subtitlesView, MATCH_PARENT, MATCH_PARENT)
        addView(errorView.root, MATCH_PARENT, MATCH_PARENT)

        // Keeps focus and key events on this view. Only onError switches to
        // FOCUS_AFTER_DESCENDANTS so the retry button can take focus.
        descendantFocusability = FOCUS_BLOCK_DESCENDANTS

        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.PlayerView)
            if (array != null) {
                retryAutomatically = array.getBoolean(R.styleable.PlayerView_retryAutomatically, retryAutomatically)
                retryDelay = array.getInteger(R.styleable.PlayerView_retryDelay, retryDelay.toInt()).toLong()
                // The attribute holds an index into ResizeMode, so the enum order must match the
                // attribute's values. Default is FIT.
                setResizeMode(ResizeMode.values()[array.getInt(R.styleable.PlayerView_resize_mode, ResizeMode.FIT.ordinal)])
                // -1 means follow the video's own size rather than a fixed ratio.
                setAspectRatio(array.getFloat(R.styleable.PlayerView_aspectRatio, -1f))
                array.recycle()
            } else {
                setResizeMode(ResizeMode.FIT)
                setAspectRatio(-1f)
            }
        } else {
            setResizeMode(ResizeMode.FIT)
            setAspectRatio(-1f)
        }
    }

    var isVideoShowing: Boolean = true
        set(value) {
            if (field == value) return
            field = value
            // The surface goes back into aspectRatioLayout, where init placed it, so it keeps the
            // video's ratio and stays above the black background.
            if (value && playbackView.parent == null) {
                aspectRatioLayout.addView(playbackView, MATCH_PARENT, MATCH_PARENT)
            } else if (playbackView.parent != null) {
                (playbackView.parent as? ViewGroup)?.removeView(playbackView)
            }
        }

    /**
     * Also fed from onPlayerStateChanged. postValue hands the value to the main thread before
     * observers see it.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        mIsPlaying.postValue(isPlaying)
    }

    /**
     * Zero or full volume. requirePlayerAdapter reapplies it to every new adapter.
     */
    var isMuted: Boolean by Delegates.observable(false) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            updateVolume()
        }
    }

    /**
     * Requested play state, applied to the adapter and to each new one. It is not updated from
     * player callbacks; those go to mIsPlaying instead.
     */
    var isPlaying: Boolean by Delegates.observable(false) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            updateIsPlaying()
        }
    }

    internal fun updateVolume() {
        playerAdapter?.volume = if (isMuted) 0f else 1f
    }

    internal fun updateIsPlaying() {
        if (isPlaying) {
            playerAdapter?.play()
        } else {
            playerAdapter?.pause()
        }
    }

    /**
     * Because the set rejects duplicates, adding the same listener twice registers it with the
     * adapter only once.
     */
    fun addListener(listener: Player.EventListener) {
        if (listeners.add(listener)) {
            playerAdapter?.addListener(listener)
        }
    }

    fun removeListener(listener: Player.EventListener) {
        if (listeners.remove(listener)) {
            playerAdapter?.removeListener(listener)
        }
    }

    /**
     * Rebuilds the player for the current streams at the saved position and play state.
     */
    fun reset() {
        prepareMediaStream(mediaStreams, playbackPosition, wasPlaying)
    }

    /**
     * A null stream gives an empty list, which clears the streams.
     */
    fun setMediaStream(mediaStream: MediaStream?) {
        mediaStreams = listOfNotNull(mediaStream)
    }

    fun setOnKeyListener(listener: OnKeyListener?) {
        keyListener = listener
    }

    /**
     * The first stream's screenRatio sets the aspect ratio on every assignment. Playback restarts
     * only if the sorted, distinct URL sets differ, or no player exists yet. For example, URLs [b,
     * a] replaced by [a, b, a] compare equal and keep the running player.
     */
    var mediaStreams: List<MediaStream> by Delegates.observable(emptyList()) { _, oldValue, newValue ->
        val stream = newValue.firstOrNull()
        setAspectRatio(stream?.screenRatio ?: -1f)
        // Restart playback when the set of stream URLs changed, or when no player is prepared
        if (oldValue.map { it.urls }.flatten().distinct().sorted() != newValue.map { it.urls }.flatten().distinct().sorted() ||
                (playerAdapter == null && newValue.isNotEmpty())) {
            progress.show()
            setErrorVisible(false)
            descendantFocusability = FOCUS_BLOCK_DESCENDANTS
            // Below RESUMED only the spinner is shown. onResume prepares the streams later.
            if (mLifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) == true) {
                // New content always starts from the beginning and plays.
                playbackPosition = 0L
                wasPlaying = true
                prepareMediaStream(newValue)
            }
        }
    }

    /**
     * Each emission replaces mediaStreams on the main thread. An error goes to onError with the
     * same retry action.
     */
    private fun loadContentItem(streamObservable: Observable<MediaStream>, onRetry: () -> Unit) {
        this.onRetry = onRetry
        loadStreamDisposable?.dispose()
        progress.show()
        loadStreamDisposable = streamObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = { onError(it, onRetry) },
                        onNext = { setMediaStream(it) })
    }

    /**
     * The player is released before the id is checked, so a null id stops playback and loads
     * nothing. The retry repeats this same call.
     */
    fun setChannelId(channelId: String?) {
        releasePlayerAdapter()
        loadContentItem(TvRepository.getInstance(context).getTvChannelSource(channelId ?: return), { setChannelId(channelId) })
    }

    fun setRadioChannelId(channelId: String?) {
        releasePlayerAdapter()
        loadContentItem(RadioRepository.getInstance(context).getRadioChannelSource(channelId ?: return), { setRadioChannelId(channelId) })
    }

    /**
     * A trailerId above 0 selects the trailer. The default of -1, or 0, loads the movie itself.
     */
    fun setMovieId(movieId: String?, trailerId: Int = -1) {
        releasePlayerAdapter()
        val id = movieId ?: return
        loadContentItem(MoviesRepository.getInstance(context).run {
            when {
                trailerId > 0 -> getTrailerSource(id, trailerId)
                else -> getMovieSource(id)
            }
        }, { setMovieId(movieId, trailerId) })
    }

    /**
     * The episode's parent is passed as the season id and the grandparent as the show id.
     */
    fun setEpisode(episode: TvShowEpisode) {
        setEpisodeId(
            episode.parent.parent.id,
            episode.parent.id,
            episode.id
        )
    }

    /**
     * As with the other id setters, the current player is released even if an id is null.
     */
    fun setEpisodeId(tvShowId: String?, seasonId: String?, episodeId: String?) {
        releasePlayerAdapter()
        episodeId ?: return
        seasonId ?: return
        tvShowId ?: return
        loadContentItem(TvShowsRepository.getInstance(context).getEpisodeSource(episodeId, seasonId, tvShowId), { setEpisodeId(tvShowId, seasonId, episodeId) })
    }

    fun setProgramId(channelId: String?, programId: String?) {
        releasePlayerAdapter()
        channelId ?: return
        programId ?: return
        loadContentItem(TvRepository.getInstance(context).getTvProgramSource(channelId, programId), { setProgramId(channelId, programId) })
    }

    fun setRecordingId(channelId: String?, programId: String?) {
        releasePlayerAdapter()
        channelId ?: return
        programId ?: return
        loadContentItem(TvRepository.getInstance(context).getTvProgramRecordingSource(channelId, programId), { setRecordingId(channelId, programId) })
    }

    /**
     * Always releases the current player first. A new one is created only for non-empty streams
     * while the lifecycle is at least RESUMED.
     */
    private fun prepareMediaStream(
        streams: List<MediaStream>,
        seekPosition: Long = 0,
        playWhenReady: Boolean = true
    ) {
        releasePlayerAdapter()
        if (streams.isNotEmpty()) {
            if (mLifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) == true) {
                requirePlayerAdapter().apply {
                    setMediaStreams(streams, CustomerVideoData())
                    seekTo(seekPosition)
                    if (playWhenReady) {
                        play()
                    }
                }
            }
        }
    }

    /**
     * Creates a player if none exists, even when no media has been set.
     */
    fun seekTo(seekPosition: Long = 0) {
        requirePlayerAdapter().seekTo(seekPosition)
    }

    /**
     * The UI type preference picks which dialog to use. Opening it also creates a player if none
     * exists.
     */
    fun subtitleSettings(tvChannelId: String? = null, movieId: String? = null, tvShowId: String? = null) {
        val uiType = PreferencesRepository.getInstance(context).uiType
        val dialog: AppCompatDialog = getContext()?.let { context ->
            val adapter = requirePlayerAdapter()
            when (uiType) {
                PreferencesRepository.UiType.ELLAS -> EllasTrackSelectionDialog(context, adapter, tvChannelId, movieId, tvShowId)
                else -> TrackSelectionDialog(context, adapter, tvChannelId, movieId, tvShowId)
            }
        } ?: return
        dialog.show()
    }

    /**
     * A 1920x1080 video gives 1.778. Zero sizes give -1. With a positive override, the screenRatio
     * of the current window's source wins when positive; otherwise the override is re-applied.
     */
    override fun onVideoSizeChanged(
        width: Int,
        height: Int,
        unappliedRotationDegrees: Int,
        pixelWidthHeightRatio: Float
    ) {
        val videoAspectRatio = if (width > 0 && height > 0)
            width.toFloat() / height
        else
            -1f

        if (aspectRatioOverride <= 0) {
            aspectRatioLayout.setAspectRatio(videoAspectRatio)
        } else {
            val index = playerAdapter?.currentWindowIndex ?: -1
            val aspectRatio = playerAdapter?.sources?.getOrNull(index)?.screenRatio ?: -1f
            setAspectRatio(if (aspectRatio > 0) aspectRatio else aspectRatioOverride)
        }
    }

    /**
     * Any loading change clears a visible error and returns focus to this view.
     */
    override fun onLoadingChanged(isLoading: Boolean) {
        if (isLoading) {
            progress.show()
        } else {
            progress.hide()
        }
        setErrorVisible(false)
        descendantFocusability = FOCUS_BLOCK_DESCENDANTS

        mIsLoading.postValue(isLoading)
    }

    /**
     * Counts as playing only when playback is requested and the state is READY: paused in READY
     * reports false.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        onIsPlayingChanged(playWhenReady && playbackState == Player.STATE_READY)
        wasPlaying = playWhenReady

        mIsBuffering.postValue(playbackState == Player.STATE_BUFFERING)
        if (playbackState == Player.STATE_BUFFERING) {
            progress.show()
        } else {
            progress.hide()
        }
        // The error panel stays visible in IDLE, which is the state the player is in after an
        // error.
        if (playbackState != Player.STATE_IDLE) {
            setErrorVisible(false)
            descendantFocusability = FOCUS_BLOCK_DESCENDANTS
        }
}

    /**
     * The lookup's retry reloads the id from the repository. reset only rebuilds the player from
     * the current streams.
     */
    override fun onPlayerError(error: ExoPlaybackException) {
        onError(error) {
            onRetry?.invoke() ?: reset()
        }
}

/**
 * Error codes below 0 hide the code line. The click listeners are set again on every error so they
 * use the latest error and retry action.
 */
private fun onError(error: Throwable, onRetry: () -> Unit) {
    progress.hide()
    val code = error.getErrorCode()
    errorViewCode.text = context.getString(R.string.error_code_x, code)
    errorViewCode.visibility = if (code < 0) View.GONE else View.VISIBLE
    setErrorVisible(true)
    descendantFocusability = FOCUS_AFTER_DESCENDANTS
    errorViewRetry.setOnClickListener {
        setErrorVisible(false)
        onRetry()
    }
    if (retryAutomatically) {
        // With retryDelay 0 the retry still waits 500 ms.
        postDelayed({ onRetry() }, max(500, retryDelay))
    } else {
        errorViewRetry.requestFocus()
    }
    errorViewDetails.setOnClickListener {
        AlertDialog.Builder(context)
            .setTitle(R.string.error_details)
            .setMessage(Log.getStackTraceString(error))
            .setPositiveButton(R.string.ok, null)
            .show()
    }
}

// With automatic retry the error is only shown while waiting for a delayed retry
internal fun setErrorVisible(isVisible: Boolean) {
    // With automatic retry, a delay of 0 keeps the panel hidden, while a delay of 3000 shows it
    // until the retry runs.
    errorView.root.visibility = if (isVisible && (!retryAutomatically || retryDelay > 0)) View.VISIBLE else View.GONE
}

/**
 * Creates the adapter lazily and wires in the surface, subtitles, ad view group, this view and the
 * caller listeners. It then applies the mute and play state, because a new adapter starts without
 * them.
 */
private fun requirePlayerAdapter(): ExoPlayerAdapter {
    if (playerAdapter == null) {
        playerAdapter = ExoPlayerAdapter(
            context
        ).also {
            it.setDisplay(playbackView)
            it.addTextOutput(subtitlesView)
            it.setAdUIViewGroupProvider(this)
            it.addListener(this)
            it.addVideoListener(this)
            listeners.forEach { listener -> it.addListener(listener) }
        }
        updateVolume()
        updateIsPlaying()
    }
    return playerAdapter!!
}

/**
 * Only the pending id lookup is disposed here. The player was already released in onPause.
 */
override fun onDestroy(owner: LifecycleOwner) {
    loadStreamDisposable?.dispose()
    loadStreamDisposable = null
}

/**
 * Does nothing without a player, and always uses TrackSelectionDialog whatever the UI type.
 */
fun selectTracks(tvChannelId: String? = null, movieId: String? = null, tvSHowId: String? = null) {
    TrackSelectionDialog(context, playerAdapter ?: return, tvChannelId, movieId, tvSHowId)
        .show()
}

/**
 * Reports no ad overlays. Ads are placed directly in this view.
 */
override fun getAdOverlayInfos() = listOf<AdOverlayInfo>()

override fun getAdViewGroup(): ViewGroup = this

/**
 * Listeners are detached before release so the old adapter sends no more callbacks to this view or
 * to caller listeners.
 */
private fun releasePlayerAdapter() {
    playerAdapter?.let {
        it.removeListener(this)
        it.removeVideoListener(this)
        listeners.forEach { listener -> it.removeListener(listener) }

        it.release()
    }
    playerAdapter = null
}

/**
 * Position and play state must be read before release, since afterwards the adapter is null and
 * both would read as 0 and false.
 */
override fun onPause(owner: LifecycleOwner) {
    playbackPosition = playerAdapter?.currentPosition ?: 0L
    wasPlaying = playerAdapter?.isPlaying ?: false
    releasePlayerAdapter()
    playbackView.visibility = View.INVISIBLE
}

/**
 * Restores the surface hidden on pause and rebuilds the player at the saved position.
 */
override fun onResume(owner: LifecycleOwner) {
    playbackView.visibility = View.VISIBLE
    prepareMediaStream(mediaStreams, playbackPosition, wasPlaying)
}

/**
 * The superclass state is nested under EXTRA_STATE so onRestoreInstanceState can pass it back
 * unchanged.
 */
override fun onSaveInstanceState(): Parcelable {
    return bundleOf(
            EXTRA_STATE to super.onSaveInstanceState(),
            EXTRA_POSITION to playbackPosition,
            EXTRA_WAS_PLAYING to wasPlaying
    )
}

/**
 * A state that is not a Bundle gives position 0 and wasPlaying true. A Bundle without the play
 * flag gives false.
 */
override fun onRestoreInstanceState(state: Parcelable?) {
    val bundle = state as? Bundle
    val stateProper = bundle?.getParcelable<Parcelable?>(EXTRA_STATE)
    playbackPosition = bundle?.getLong(EXTRA_POSITION, 0L) ?: 0L
    wasPlaying = bundle?.getBoolean(EXTRA_WAS_PLAYING, false) ?: true
    super.onRestoreInstanceState(stateProper)
}

/**
 * These read 0 when no player exists, for example while paused or during a lookup.
 */
val currentPosition: Long
    get() = playerAdapter?.currentPosition ?: 0L

val totalDuration: Long
    get() = playerAdapter?.duration ?: 0L

val bufferedPosition: Long
    get() = playerAdapter?.bufferedPosition ?: 0L

/**
 * A set key listener takes over fully: its result is returned and the default dispatch is skipped.
 */
override fun dispatchKeyEvent(event: KeyEvent): Boolean {
    return keyListener?.dispatchKeyEvent(event) ?: super.dispatchKeyEvent(event)
}

/**
 * Maps each resize mode to the AspectRatioFrameLayout constant that setResizeMode passes on.
 */
enum class ResizeMode(
        val mode: Int
) {
    FILL(AspectRatioFrameLayout.RESIZE_MODE_FILL),
    FIT(AspectRatioFrameLayout.RESIZE_MODE_FIT),
    FIXED_WIDTH(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH),
    FIXED_HEIGHT(AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT),
    ZOOM(AspectRatioFrameLayout.RESIZE_MODE_ZOOM)
}

fun setResizeMode(mode: ResizeMode) {
    aspectRatioLayout.setResizeMode(mode.mode)
}

/**
 * Values <= 0 take the ratio from the current video format: 1280x720 gives 1.778. Without a player
 * or format it gives -1.
 */
fun setAspectRatio(aspect: Float) {
    aspectRatioOverride = aspect
    if (aspect <= 0) {
        val format = playerAdapter?.videoFormat
        val width = format?.width ?: 0
        val height = format?.height ?: 0
        aspectRatioLayout.setAspectRatio(if (width > 0 && height > 0) width.toFloat() / height else -1f)
    } else {
        aspectRatioLayout.setAspectRatio(aspect)
    }
}

/**
 * Splits events into down and up keys. Other actions, and keys not handled, return false.
 */
interface OnKeyListener {

    fun dispatchKeyEvent(event: KeyEvent): Boolean =
            when (event.action) {
                KeyEvent.ACTION_DOWN -> onKeyDown(event.keyCode)
                KeyEvent.ACTION_UP -> onKeyUp(event.keyCode)
                else -> false
            }

    fun onKeyDown(keyCode: Int): Boolean = false

    fun onKeyUp(keyCode: Int): Boolean = false
}

/**
 * Read-only views of the player state for observers outside this view.
 */
interface PlayerLiveData {
    val isPlaying: LiveData<Boolean>
    val currentPosition: LiveData<Long>
    val totalDuration: LiveData<Long>
    val isBuffering: LiveData<Boolean>
    val isLoading: LiveData<Boolean>
    val bufferedPosition: LiveData<Long>
}

/**
 * Each position value is built by TimerLiveData from a one-second period and a lambda that reads
 * the adapter, giving 0 without a player. All values go through FutureUtils.distinctUntilChanged.
 */
val liveData = object : PlayerLiveData {
    override val isPlaying = FutureUtils.distinctUntilChanged(mIsPlaying)
    override val currentPosition = FutureUtils.distinctUntilChanged(TimerLiveData(1, TimeUnit.SECONDS) { playerAdapter?.currentPosition ?: 0L })
    override val totalDuration = FutureUtils.distinctUntilChanged(TimerLiveData(1, TimeUnit.SECONDS) { playerAdapter?.duration ?: 0L })
    override val isBuffering = FutureUtils.distinctUntilChanged(mIsBuffering)
    override val isLoading = FutureUtils.distinctUntilChanged(mIsLoading)
    override val bufferedPosition = FutureUtils.distinctUntilChanged(TimerLiveData(1, TimeUnit.SECONDS) { playerAdapter?.bufferedPosition ?: 0L })
}

/**
 * Moves this observer from the previous lifecycle to the new one. A lifecycle that is already
 * resumed dispatches onResume to the new observer, which prepares the current streams.
 */
fun setLifecycleOwner(lifecycleOwner: LifecycleOwner) {
    mLifecycle?.removeObserver(this)
    mLifecycle = lifecycleOwner.lifecycle?.also {
        it.addObserver(this)
    }
}
}
