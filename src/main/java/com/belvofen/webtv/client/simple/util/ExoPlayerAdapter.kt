/*
 * Bridges an ExoPlayer instance to Leanback's PlayerAdapter, so a playback glue can drive play,
 * pause, seek and progress while the player streams one or more MediaStreams with optional DRM and
 * IMA ads. setMediaStreams builds media sources, prepares the player and reports to analytics.
 * onPlayerStateChanged then sets the initialized flag, applies pending seeks and picks audio and
 * subtitle tracks by preferred language. State reaches callers through the Leanback callback and
 * through Rx observables that poll once a second. The glue host supplies the surface, and release
 * frees the player, ads loader, timers and analytics.
 */
package com.belvofen.webtv.client.simple.util

import android.content.Context
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.leanback.media.PlaybackGlueHost
import androidx.leanback.media.PlayerAdapter
import androidx.leanback.media.SurfaceHolderGlueHost
import com.belvofen.webtv.client.api.entities.config.Config
import com.belvofen.webtv.client.api.entities.contentitem.DrmSession
import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.api.entities.customer.Customer
import com.belvofen.webtv.client.repository.ConfigRepository
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.util.findMessage
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.C.TRACK_TYPE_AUDIO
import com.google.android.exoplayer2.C.TRACK_TYPE_TEXT
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.audio.AudioCapabilities
import com.google.android.exoplayer2.audio.AudioProcessor
import com.google.android.exoplayer2.audio.AudioSink
import com.google.android.exoplayer2.audio.DefaultAudioSink
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.drm.ExoMediaDrm
import com.google.android.exoplayer2.drm.FrameworkMediaDrm
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.ShuffleOrder
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.ads.AdsMediaSource
import com.google.android.exoplayer2.text.TextOutput
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.ui.AdOverlayInfo
import com.google.android.exoplayer2.ui.AdViewProvider
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.VideoListener
import com.mux.stats.sdk.core.model.CustomerPlayerData
import com.mux.stats.sdk.core.model.CustomerVideoData
import com.mux.stats.sdk.muxstats.MuxStatsExoPlayer
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.BehaviorSubject
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.properties.Delegates

/**
 * Extra audio processors passed here go to the DefaultAudioSink that the renderers factory builds
 * for audio output.
 */
class ExoPlayerAdapter(
    val context: Context,
    vararg processors: AudioProcessor = emptyArray()
) : PlayerAdapter(), Player.EventListener, AdsLoader.AdsLoadedListener, AdEvent.AdEventListener {

    /**
     * Resets its estimate when the network type changes. It is shared with the player, the media
     * sources and the PlayReady license data source.
     */
    private val bandwidthMeter = DefaultBandwidthMeter.Builder(context)
        .setResetOnNetworkTypeChange(true)
        .build()
    /**
     * Keeps a local record of listeners registered through addListener, next to their registration
     * on the player.
     */
    private val listeners = HashSet<Player.EventListener>()
    private val debouncer = Debouncer()
    /**
     * Public so callers can read the mapped track info; language choices are applied to it as
     * selection overrides.
     */
    val trackSelector = DefaultTrackSelector(
        this.context,
        AdaptiveTrackSelection.Factory()
    )
    /**
     * Caller-requested languages, tried before the stored preferences in
     * updateAudioAndSubtitleLanguage.
     */
    private var audioLanguages = emptyList<String>()
    private var subtitlesLanguages = emptyList<String>()
    private var adViewProvider: AdViewProvider? = null
    /**
     * Main-thread handler for the repeated language selection; release clears everything posted to
     * it.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Overrides the audio sink so the constructor's processors run on audio output.
     */
    private val renderersFactory = object : DefaultRenderersFactory(context) {
        override fun buildAudioSink(context: Context, enableFloatOutput: Boolean, enableAudioTrackPlaybackParams: Boolean, enableOffload: Boolean): AudioSink {
            return DefaultAudioSink(AudioCapabilities.getCapabilities(context), processors)
        }
    }.apply {
        setMediaCodecSelector(MediaCodecSelector.DEFAULT)
        // Prefers extension decoders over platform decoders when an extension renderer is present.
        setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER)
    }
    /**
     * Buffers by time only, with no byte target: at least 10 s and at most 600 s ahead, with 1 s
     * buffered needed to start and 1 s to resume after a rebuffer.
     */
    private val player = SimpleExoPlayer.Builder(this.context, renderersFactory)
        .setBandwidthMeter(bandwidthMeter)
        .setTrackSelector(trackSelector)
        .setLoadControl(
            DefaultLoadControl.Builder()
                .setPrioritizeTimeOverSizeThresholds(true)
                .setTargetBufferBytes(-1)
                .setBufferDurationsMs(10_000, 600_000, 1_000, 1_000)
                .createDefaultLoadControl()
        )
        .build()
    /**
     * Takes the first config and customer pair, delivers it on the main thread and caches it, so
     * every log call reuses one result. An error yields an empty result, and then log reports
     * nothing.
     */
    private val customerDataMaybe = Observables.combineLatest(
        ConfigRepository.getInstance(this.context).config,
        CustomerRepository.getInstance(this.context).customer
    )
        .firstElement()
        .onErrorResumeNext(Function<Throwable, Maybe<Pair<Config, Customer>>> { Maybe.empty() })
        .observeOn(AndroidSchedulers.mainThread())
        .cache()
    /**
     * Seeded with the player's state at construction, so a new subscriber gets a value at once.
     */
    private val stateSubject = BehaviorSubject.createDefault(player.playbackState)
    /**
     * Seeded while mInitialized is still false, so the first value is false.
     */
    private val isPlayingSubject = BehaviorSubject.createDefault(isPlaying)

    /**
     * The playback state. One of STATE_IDLE, STATE_BUFFERING, STATE_READY or STATE_ENDED.
     */
    val playbackStateObservable: Observable<Int> = stateSubject.distinctUntilChanged()

    /**
     * Whether the player is currently playing.
     */
    val isPlayingObservable = isPlayingSubject.distinctUntilChanged()
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * The current absolute playback position in milliseconds in the current window and period.
     */
    val currentPositionObservable: Observable<Long> = Observable.interval(0, 1, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .map { currentPosition }
        .distinctUntilChanged()

    /**
     * The estimated position up to which data is buffered, in milliseconds.
     */
    val bufferingPositionObservable: Observable<Long> = Observable.interval(0, 1, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .map { bufferedPosition }
        .distinctUntilChanged()

    /**
     * The total duration of the current window or period,
     * in milliseconds, or [com.google.android.exoplayer2.C.TIME_UNSET] if that is not known.
     */
    val totalDurationObservable: Observable<Long> = Observable.interval(0, 1, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .map { duration }
        .distinctUntilChanged()
    /**
     * Forwards video size changes to the Leanback callback; each prepareMediaForPlaying registers
     * it again.
     */
    private val mVideoListener = object : VideoListener {
        override fun onVideoSizeChanged(
            width: Int,
            height: Int,
            unappliedRotationDegrees: Int,
            pixelWidthHeightRatio: Float
        ) {
            callback?.onVideoSizeChanged(this@ExoPlayerAdapter, width, height)
        }

        override fun onRenderedFirstFrame() {}
    }
    /**
     * Setting this pushes speed and pitch to the player. Reading returns the last value set here,
     * not a change made on the player by other code.
     */
    var playbackParameters: PlaybackParameters by Delegates.observable(player.playbackParameters) { _, _, value ->
        player.playbackParameters = value
    }
    /**
     * Handler() binds to the constructing thread's looper; it drives the progress runnable.
     */
    private val mHandler = Handler()
    /**
     * Written under LOCK in log's subscriber and cleared in release.
     */
    @Volatile
    private var muxPlayer: MuxStatsExoPlayer? = null
    @Volatile
    private var muxDisposable: Disposable? = null
    /**
     * Set when the player first reaches STATE_READY after a reset; play, duration and position
     * depend on it.
     */
    private var mInitialized = false
    /**
     * True while a surface holder is attached.
     */
    private var mHasDisplay = false
    private var mMediaStream: List<MediaStream> = emptyList()
    private var mSurfaceHolderGlueHost: SurfaceHolderGlueHost? = null
    private var mAudioStreamType = AudioManager.STREAM_MUSIC
    private var adsLoader: ImaAdsLoader? = null
    private var adsManager: AdsManager? = null
    /**
     * Position sampled by the progress runnable; resetDataSource restarts from it.
     */
    private var lastKnownPosition: Long = 0
    /**
     * Wall-clock time of the last ad LOADED event, used by skipAd.
     */
    private var adStartTime: Long = 0
    /**
     * True only while the player reports STATE_BUFFERING.
     */
    private var mBufferingStart: Boolean = false
    /**
     * Seek requested before the player could seek. It is applied on the next STATE_READY, and
     * getCurrentPosition reports it until then.
     */
    private var seekPosition: Long = 0
    /**
     * Progress update period in milliseconds.
     */
    private val updatePeriod = 16
    private var surfaceHolder: SurfaceHolder? = null
    private var surfaceView: SurfaceView? = null

    init {
        // The adapter is the player's first event listener, and its state handling drives the
        // Leanback callbacks.
        player.addListener(this)
    }

    /**
     * Adds a [VideoListener] that will be notified when changes in the video's size or pixel aspect ratio occur
     */
    fun addVideoListener(listener: VideoListener) {
        player.addVideoListener(listener)
    }

    fun removeVideoListener(listener: VideoListener) {
        player.removeVideoListener(listener)
    }

    /**
     * Get the format of the video that is currently being played, or null if there is no video.
     */
    val videoFormat: Format? get() = player.videoFormat

    /**
     * The player's volume; 1.0 is full volume, 0 is silence.
     */
    var volume: Float
        get() = player.volume
        set(value) {
            player.volume = value
        }

    /**
     * Creates the analytics tracker on the first call and reports a video change on later calls,
     * once the cached config and customer arrive. Each call disposes the previous pending
     * subscription, so if calls arrive before the config resolves, only the latest data is
     * applied. Nothing is reported when analytics is disabled in the config or the config lookup
     * failed.
     */
    fun log(data: CustomerVideoData) {
        muxDisposable?.dispose()
        muxDisposable = customerDataMaybe
            .subscribe { (config, customer) ->
                if (!config.analytics.video.muxData.isEnabled) return@subscribe
                val playerData = CustomerPlayerData()
                playerData.environmentKey = config.analytics.video.muxData.config.envKey
                // The viewer id joins service provider and customer id; provider X with id 42
                // gives "X:42".
                playerData.viewerUserId = "${customer.serviceProvider}:${customer.id}"
                synchronized(LOCK) {
                    muxPlayer.let {
                        if (it == null) {
                            MuxStatsExoPlayer(context, player, "mux-player", playerData, data).also {
                                it.setPlayerSize(DeviceRepository.screenWidth, DeviceRepository.screenHeight)
                                it.setPlayerView(surfaceView)
                                // If an ads loader already exists, the tracker also monitors its
                                // ad events.
                                adsLoader?.adsLoader?.let(it::monitorImaAdsLoader)
                                muxPlayer = it
                            }
                        } else {
                            it.videoChange(data)
                        }
                    }
                }
            }
    }

    /**
     * Returns a copy, so callers can't change the adapter's list.
     */
    val sources: List<MediaStream> get() = ArrayList(mMediaStream)

    /**
     * Uses the format's language, or else its id, as the only audio preference, and keeps the
     * subtitle preferences. Returns false when the format has neither.
     */
    fun setAudioFormat(format: Format): Boolean {
        (format.language ?: format.id)?.let {
            setPreferredLanguages(audioLanguages = listOf(it))
            return true
        }
        return false
    }

    fun setSubtitlesFormat(format: Format): Boolean {
        (format.language ?: format.id)?.let {
            setPreferredLanguages(subtitlesLanguages = listOf(it))
            return true
        }
        return false
    }

    /**
     * For an argument that is not passed, the default keeps the current list. Every call runs
     * track selection again at once.
     */
    fun setPreferredLanguages(
        audioLanguages: List<String> = ArrayList(this.audioLanguages),
        subtitlesLanguages: List<String> = ArrayList(this.subtitlesLanguages)
    ) {
        this.audioLanguages = audioLanguages
        this.subtitlesLanguages = subtitlesLanguages
        updateAudioAndSubtitleLanguage()
    }

    /**
     * Compares the sets of URLs, ignoring order and duplicates: streams [a, b] followed by [b, a,
     * a] count as unchanged and return false without touching playback. Otherwise the method
     * replaces the streams and sets the language preferences to the streams' sorted, distinct
     * audio and subtitle languages. It then restarts playback at position 0 and calls log once per
     * distinct URL, swapping the URL in the same data object each time.
     */
    fun setMediaStreams(streams: List<MediaStream>, analytics: CustomerVideoData): Boolean {
        val currentSources = mMediaStream.flatMap(MediaStream::getUrls).distinct().sorted()
        val newSources = streams.flatMap(MediaStream::getUrls).distinct().sorted()
        if (currentSources.toTypedArray().contentDeepEquals(newSources.toTypedArray())) {
            return false
        }
        mMediaStream = ArrayList(streams)
        val audio = streams
            .flatMap(MediaStream::getAudioLanguages)
            .distinct()
            .sorted()
        val subtitles = streams
            .flatMap(MediaStream::getSubtitlesLanguages)
            .distinct()
            .sorted()
        setPreferredLanguages(audioLanguages = audio, subtitlesLanguages = subtitles)
        // Zeroed so a later resetDataSource starts the new content from the beginning.
        lastKnownPosition = 0
        prepareMediaForPlaying(0)
        for (source in newSources) {
            analytics.videoSourceUrl = source
            log(analytics)
        }
        return true
    }

    /**
     * Single-stream form; analytics defaults to empty video data.
     */
    fun setMediaStream(stream: MediaStream, analytics: CustomerVideoData = CustomerVideoData()): Boolean {
        return setMediaStreams(listOf(stream), analytics)
    }

    /**
     * PlayReady is supported on API 18+.
     */
    private fun createPlayreadyDrmSessionManager(drmSession: DrmSession): DrmSessionManager? {
        // Returns null below API 18, or when the customdata header or the license URI is missing,
        // so no session manager is passed on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return null
        }
        // The customdata license header is sent as the PRCustomData key-request parameter, not as
        // an HTTP header.
        val customData = drmSession.licenseHeaders["customdata"] ?: return null
        return try {
            val licenseUri = drmSession.licenseUri ?: return null
            // Clear samples may play before keys arrive; license requests go over HTTP and are
            // measured by the shared bandwidth meter.
            DefaultDrmSessionManager.Builder()
                .setPlayClearSamplesWithoutKeys(true)
                .setKeyRequestParameters(HashMap<String, String>().apply {
                    set("PRCustomData", customData)
                })
                .setUuidAndExoMediaDrmProvider(
                    C.PLAYREADY_UUID,
                    ExoMediaDrm.AppManagedProvider(FrameworkMediaDrm.newInstance(C.PLAYREADY_UUID))
                )
                .build(
                    HttpMediaDrmCallback(
                        licenseUri,
                        DefaultHttpDataSourceFactory(
                            Util.getUserAgent(context, context.packageName),
                            bandwidthMeter
                        )
                    )
                )
        } catch (e: Throwable) {
            // Any failure, including a device without this DRM scheme, is logged and treated as no
            // DRM.
            Log.w("ExoPlayer", "Playready is not supported", e)
            null
        }
    }

    /**
     * Widevine is supported on Android API 18+.
     */
    private fun createWidevineDrmSessionManager(drmSession: DrmSession): DrmSessionManager? {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return null
        }
        return try {
            val licenseUri = drmSession.licenseUri ?: return null
            DefaultDrmSessionManager.Builder()
                .setPlayClearSamplesWithoutKeys(true)
                .setUuidAndExoMediaDrmProvider(
                    C.WIDEVINE_UUID,
                    ExoMediaDrm.AppManagedProvider(FrameworkMediaDrm.newInstance(C.WIDEVINE_UUID))
                )
                .build(
                    HttpMediaDrmCallback(
                        licenseUri,
                        DefaultHttpDataSourceFactory(Util.getUserAgent(context, context.packageName))
                    ).apply {
                        // Unlike the PlayReady path, every license header is sent as an HTTP
                        // request property on key requests.
                        drmSession.licenseHeaders.forEach {
                            setKeyRequestProperty(it.key, it.value)
                        }
                    }
                )
        } catch (e: Throwable) {
            Log.w("ExoPlayer", "Widevine is not supported", e)
            null
        }
    }

    /**
     * Adds a listener of subtitles.
     *
     * @param textOutput The output.
     */
    fun addTextOutput(textOutput: TextOutput) {
        player.addTextOutput(textOutput)
    }

    /**
     * Removes a listener of subtitles.
     *
     * @param textOutput The output to remove.
     */
    fun removeTextOutput(textOutput: TextOutput) {
        player.removeTextOutput(textOutput)
    }

    fun isShowingAd(): Boolean =
        player.isPlayingAd

    /**
     * Returns false unless an ads manager exists and its current ad is skippable. It then skips
     * only once more than the ad's skip offset has passed since the last ad LOADED event: with an
     * offset of 5 s and LOADED 6000 ms ago, 6000 > 5000, so it skips.
     */
    fun skipAd(): Boolean {
        if (adsManager == null || adsManager?.currentAd?.isSkippable != true) return false

        // The offset is truncated to whole seconds, and a missing ad or offset gives 0.
        val skipTime = adsManager?.currentAd?.skipTimeOffset?.toLong() ?: 0

        // Only skip once the ad's skip offset has passed since the ad was loaded.
        val currentAdTime = System.currentTimeMillis() - adStartTime
        if (currentAdTime > TimeUnit.SECONDS.toMillis(skipTime)) {
            // Returns false if the manager was cleared in the meantime.
            adsManager?.skip() ?: return false
            return true
        }

        return false
    }

    /**
     * Registers the listener on the player and also keeps a local record of it.
     */
    fun addListener(listener: Player.EventListener) {
        player.addListener(listener)
        listeners.add(listener)
    }

    fun removeListener(listener: Player.EventListener) {
        player.removeListener(listener)
        listeners.remove(listener)
    }

    /**
     * Only a SurfaceHolderGlueHost supplies a surface; with any other host, isPrepared depends on
     * initialization alone.
     */
    override fun onAttachedToHost(host: PlaybackGlueHost?) {
        if (host is SurfaceHolderGlueHost) {
            mSurfaceHolderGlueHost = host
            host.setSurfaceHolderCallback(VideoPlayerSurfaceHolderCallback())
        }
    }

    /**
     * Marks the adapter uninitialized, which notifies the callback, then stops the player; the
     * sources must be prepared again before playback.
     */
    fun reset() {
        changeToUninitialized()
        player.stop()
    }

    fun setAdUIViewGroupProvider(adUiViewGroupProvider: AdViewProvider?) {
        adViewProvider = adUiViewGroupProvider
    }

    /**
     * Acts only when the adapter goes from initialized to uninitialized, so repeated resets notify
     * once. Prepared state is reported only when a display exists, the same condition under which
     * it was reported as prepared.
     */
    private fun changeToUninitialized() {
        if (mInitialized) {
            mInitialized = false
            notifyBufferingStartEnd()
            if (mHasDisplay) {
                callback?.onPreparedStateChanged(this)
            }
        }
    }

    /**
     * Buffering is reported while the player buffers and whenever the adapter is not initialized.
     */
    private fun notifyBufferingStartEnd() {
        callback?.onBufferingStateChanged(this, mBufferingStart || !mInitialized)
    }

    /**
     * Frees the player and every helper the adapter owns, and cancels posted language selections
     * and debounced actions. The adapter can't play after this, because the player is released.
     */
    fun release() {
        changeToUninitialized()
        mHasDisplay = false
        player.stop()
        player.release()
        adsLoader?.release()
        debouncer.close()
        handler.removeCallbacksAndMessages(null)
        muxPlayer?.release()
        muxDisposable?.dispose()
        muxDisposable = null
        muxPlayer = null
    }

    /**
     * Resets before releasing, so the callback sees the uninitialized state before the player is
     * freed.
     */
    override fun onDetachedFromHost() {
        mSurfaceHolderGlueHost?.apply {
            setSurfaceHolderCallback(null)
            mSurfaceHolderGlueHost = null
        }
        reset()
        release()
    }

    /**
     * Attaches or detaches the player's surface only when display availability changes. It then
     * reports prepared state again, because isPrepared depends on the display.
     */
    private fun setDisplay(surfaceHolder: SurfaceHolder?) {
        val hadDisplay = mHasDisplay
        this.surfaceHolder = surfaceHolder
        mHasDisplay = this.surfaceHolder != null
        if (hadDisplay == mHasDisplay) {
            return
        }
        player.setVideoSurfaceHolder(surfaceHolder)
        if (mInitialized) {
            callback?.onPreparedStateChanged(this)
        }
    }

    /**
     * Keeps the view so the analytics tracker receives it when it is first created.
     */
    fun setDisplay(surfaceView: SurfaceView?) {
        this.surfaceView = surfaceView
        setDisplay(surfaceView?.holder)
    }

    /**
     * Samples the position for resetDataSource and pushes position and buffer updates every
     * updatePeriod ms until progress updating is disabled.
     */
    private val mRunnable = object : Runnable {
        override fun run() {
            lastKnownPosition = currentPosition
            callback?.onCurrentPositionChanged(this@ExoPlayerAdapter)
            callback?.onBufferedPositionChanged(this@ExoPlayerAdapter)
            mHandler.postDelayed(this, updatePeriod.toLong())
        }
    }

    /**
     * Removing first keeps at most one progress loop running, however often this is called.
     */
    override fun setProgressUpdatingEnabled(enabled: Boolean) {
        mHandler.removeCallbacks(mRunnable)
        if (!enabled) {
            return
        }
        mHandler.postDelayed(mRunnable, updatePeriod.toLong())
    }

    /**
     * Playing means initialized, ready and set to play; buffering with play requested counts as
     * not playing.
     */
    override fun isPlaying(): Boolean {
        return mInitialized && player.playbackState == Player.STATE_READY && player.playWhenReady
    }

    /**
     * Returns 0 until prepared; after that, the player's duration.
     */
    override fun getDuration(): Long {
        return if (mInitialized && isPrepared) player.duration else 0L
    }

    /**
     * Before preparation this returns the pending seek position, so the UI shows where playback
     * will start.
     */
    override fun getCurrentPosition(): Long {
        return if (mInitialized && isPrepared) player.currentPosition else seekPosition
    }

    val currentWindowIndex: Int
        get() = player.currentWindowIndex

    /**
     * Ignored until the adapter is initialized. The subject is updated at once, before the
     * player's own state callback arrives.
     */
    override fun play() {
        if (mInitialized && !isPlaying) {
            player.playWhenReady = true
            isPlayingSubject.onNext(true)
            callback?.onPlayStateChanged(this)
            callback?.onCurrentPositionChanged(this)
        }
    }

    override fun pause() {
        if (isPlaying) {
            player.playWhenReady = false
            isPlayingSubject.onNext(false)
            callback?.onPlayStateChanged(this)
        }
    }

    /**
     * If the adapter is not initialized or the window is not seekable yet, the position stays
     * pending until onPlayerStateChanged applies it on STATE_READY. A pending 0 is never applied,
     * because only positive values are.
     */
    override fun seekTo(newPosition: Long) {
        seekPosition = newPosition
        if (mInitialized && player.isCurrentWindowSeekable) {
            player.seekTo(newPosition)
            seekPosition = 0L
        }
    }

    override fun getBufferedPosition(): Long {
        return if (this.isPrepared) player.bufferedPosition else 0L
    }

    /**
     * Rebuilds the current streams and resumes at the last sampled position, or at 0.
     */
    fun resetDataSource() {
        prepareMediaForPlaying(if (lastKnownPosition > 0) lastKnownPosition else 0)
    }

    fun setAudioStreamType(audioStreamType: Int) {
        this.mAudioStreamType = audioStreamType
    }

    /**
     * Releases and forgets the previous ads loader before building a new source, so only the most
     * recent source keeps a live ads loader. With an ads URL, the content source is wrapped in an
     * AdsMediaSource. setAdUIViewGroupProvider must have been called first, because the provider
     * is asserted non-null.
     */
    fun onCreateMediaSource(uri: Uri, adsUri: Uri?, drmSessionManager: DrmSessionManager?): MediaSource {
        adsLoader?.release()
        adsLoader?.adsLoader?.removeAdsLoadedListener(this)
        adsLoader = null

        MediaSourceUtil(context).run {
            var source = buildMediaSource(uri, this@ExoPlayerAdapter.bandwidthMeter, drmSessionManager)
            if (adsUri != null) {
                adsLoader = ImaAdsLoader(context, adsUri)
                adsLoader?.setPlayer(player)
                adsLoader?.adsLoader?.addAdsLoadedListener(this@ExoPlayerAdapter)
                source = AdsMediaSource(source, DataSpec(adsUri), adsUri, ProgressiveMediaSource.Factory(dataSourceFactory), adsLoader!!, adViewProvider!!)
            }
            return source
        }
    }

    /**
     * Moves this listener from any previous ads manager to the new one.
     */
    override fun onAdsManagerLoaded(event: AdsManagerLoadedEvent?) {
        adsManager?.removeAdEventListener(this)
        adsManager = event?.adsManager
        event?.adsManager?.addAdEventListener(this)
    }

    override fun onAdEvent(event: AdEvent?) {
        when (event?.type) {
            // Records when an ad loaded; skipAd measures the skip offset from this time.
            AdEvent.AdEventType.LOADED -> adStartTime = System.currentTimeMillis()
            else -> Unit
        }
    }

    /**
     * Widevine is used when both are present; PlayReady is tried only when Widevine is absent or
     * its manager can't be built.
     */
    private fun createDrmSessionManager(stream: MediaStream): DrmSessionManager? {
        return stream.drm
            ?.widevine
            ?.let { createWidevineDrmSessionManager(it) }
            ?: stream.drm
                ?.playready
                ?.let { createPlayreadyDrmSessionManager(it) }
    }

    /**
     * Returns null for a stream with no URLs. One URL gives a plain source; several URLs are
     * joined in order, each with its own DRM manager and the stream's ads URL.
     */
    private fun createMediaSource(stream: MediaStream): MediaSource? {
        return stream.urls
            .takeIf { it.isNotEmpty() }
            ?.run {
                if (size == 1) {
                    onCreateMediaSource(
                        first().toUri(),
                        stream.ads?.vastUrl?.toUri(),
                        createDrmSessionManager(stream)
                    )
                } else {
                    // The concatenation is not atomic, its children are prepared lazily, and the
                    // shuffle order keeps list order.
                    map { url ->
                        onCreateMediaSource(
                            url.toUri(),
                            stream.ads?.vastUrl?.toUri(),
                            createDrmSessionManager(stream)
                        )
                    }
                        .toTypedArray()
                        .let { sources ->
                            ConcatenatingMediaSource(
                                false,
                                true,
                                ShuffleOrder.UnshuffledShuffleOrder(0),
                                *sources
                            )
                        }
                }
            }
    }

    /**
     * Resets first, so the adapter stays uninitialized until the new source reaches STATE_READY.
     * An empty list stops after the reset, as does a single stream with no URLs. In a list of
     * several streams, every stream must have URLs.
     */
    private fun prepareMediaForPlaying(position: Long) {
        reset()
        if (mMediaStream.isEmpty()) {
            return
        }
        val source = if (mMediaStream.size == 1) {
            mMediaStream.first().let { createMediaSource(it) ?: return }
        } else {
            mMediaStream
                .map { createMediaSource(it)!! }
                .toTypedArray()
                .let { sources ->
                    ConcatenatingMediaSource(
                        false,
                        true,
                        ShuffleOrder.UnshuffledShuffleOrder(0),
                        *sources
                    )
                }
        }
        // Positions of 0 or less start at 0.
        if (position > 0) {
            player.seekTo(position)
        } else {
            player.seekTo(0)
        }
        player.prepare(source, true, true)
        // Playback starts on its own once the player is ready.
        player.playWhenReady = true
        val usage = Util.getAudioUsageForStreamType(mAudioStreamType)
        val contentType = Util.getAudioContentTypeForStreamType(mAudioStreamType)
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(usage)
            .setContentType(contentType)
            .build()
        // Audio attributes come from the stream type set through setAudioStreamType; false means
        // the player does not manage audio focus.
        player.setAudioAttributes(audioAttributes, false)
        // Removing before adding keeps a single registration across repeated preparations.
        player.removeVideoListener(mVideoListener)
        player.addVideoListener(mVideoListener)
        notifyBufferingStartEnd()
        callback?.onPlayStateChanged(this)
        isPlayingSubject.onNext(isPlaying)
    }

    /**
     * Without a surface host, initialization alone is enough; with one, a display must also exist.
     */
    override fun isPrepared(): Boolean {
        return mInitialized && (mSurfaceHolderGlueHost == null || mHasDisplay)
    }

    /**
     * Get list of formats of all track groups mapped to the given renderer.
     */
    private fun getFormats(rendererIndex: Int): List<Format> {
        // Flattens every format of every track group for the renderer, in group order and then
        // track order. Empty when no track info is mapped yet.
        return trackSelector
            .currentMappedTrackInfo
            ?.getTrackGroups(rendererIndex)
            ?.takeIf { it.length > 0 }
            ?.let { trackGroups -> 0 until trackGroups.length to trackGroups }
            ?.let { (indices, trackGroups) -> indices.map(trackGroups::get) }
            ?.map { trackGroup ->
                0 until trackGroup.length to trackGroup
            }?.flatMap { (trackFormatIndices, trackGroup) ->
                trackFormatIndices.map(trackGroup::getFormat)
            }
            ?: emptyList()
    }

    /**
     * Polled each second: the formats of all audio renderers that have a language or id, emitted
     * only when the list changes.
     */
    val availableAudioFormats: Observable<List<Format>> = Observable.interval(0, 1, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .map {
            (0 until player.rendererCount)
                .filter { player.getRendererType(it) == TRACK_TYPE_AUDIO }
                .flatMap { getFormats(it) }
                .filter { it.getLanguageOrId() != null }
        }
        .distinctUntilChanged()

    val availableSubtitlesFormats: Observable<List<Format>> = Observable.interval(0, 1, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .map {
            (0 until player.rendererCount)
                .filter { player.getRendererType(it) == TRACK_TYPE_TEXT }
                .flatMap { getFormats(it) }
                .filter { it.getLanguageOrId() != null }
        }
        .distinctUntilChanged()

    /**
     * Overrides the renderer's selection with the first track whose language or id matches any
     * wanted language, scanning groups and then tracks. The order of the language list does not
     * set priority. Returns false when nothing matches.
     */
    private fun selectTracks(
        rendererIndex: Int,
        languages: List<String>,
        builder: DefaultTrackSelector.ParametersBuilder
    ): Boolean {
        val trackGroups = trackSelector.currentMappedTrackInfo
            ?.getTrackGroups(rendererIndex)
            ?: TrackGroupArray.EMPTY
        for (groupIndex in 0 until trackGroups.length) {
            val trackGroup = trackGroups[groupIndex]
            for (trackIndex in 0 until trackGroup.length) {
                val format = trackGroup.getFormat(trackIndex)
                if (languages.any { it == format.getLanguageOrId() }) {
                    val selectionOverride =
                        DefaultTrackSelector.SelectionOverride(groupIndex, trackIndex)
                    builder.setSelectionOverride(rendererIndex, trackGroups, selectionOverride)
                    return true
                }
            }
        }
        return false
    }

    /**
     * Builds new overrides on each call. Audio tries the requested languages, then the stored
     * primary and secondary preferences, then the device language; subtitles try the requested
     * languages, then the stored preferences. With requested audio ["en", "pt"], primary "pt" and
     * a blank secondary, the list after null filtering and distinct is ["en", "pt"]. Preferences
     * are read with blockingFirst on the calling thread.
     */
    private fun updateAudioAndSubtitleLanguage() {
        val repository = PreferencesRepository.getInstance(context)
        val deviceAudioLanguages = listOf<String>(Locale.getDefault().language)
        val builder = trackSelector.parameters.buildUpon()
        var needRetry = false
        val audioLanguages = ArrayList<String?>(audioLanguages).apply {
            val primaryLanguage = repository.primaryAudioLanguage.blockingFirst().takeIf(String::isNotBlank)
            add(primaryLanguage)
            val secondaryLanguage = repository.secondaryAudioLanguage.blockingFirst().takeIf(String::isNotBlank)
            add(secondaryLanguage)
        }.filterNotNull().distinct()
        val subtitlesLanguages = ArrayList<String?>(subtitlesLanguages).apply {
            val primaryLanguage = repository.primarySubtitlesLanguage.blockingFirst().takeIf(String::isNotBlank)
            add(primaryLanguage)
            val secondaryLanguage = repository.secondarySubtitlesLanguage.blockingFirst().takeIf(String::isNotBlank)
            add(secondaryLanguage)
        }.filterNotNull().distinct()
        // Clears overrides from earlier calls, so a language that no longer matches doesn't keep
        // its track.
        builder.clearSelectionOverrides()
        for (rendererIndex in 0 until player.rendererCount) {
            when (player.getRendererType(rendererIndex)) {
                TRACK_TYPE_AUDIO -> {
                    if (!selectTracks(rendererIndex, audioLanguages, builder) && !selectTracks(rendererIndex, deviceAudioLanguages, builder)) {
                        needRetry = true
                    }
                }
                TRACK_TYPE_TEXT -> {
                    if (!selectTracks(rendererIndex, subtitlesLanguages, builder)) {
                        needRetry = true
                    }
                }
            }
        }
        // The first text renderer is disabled exactly when no subtitle language is wanted.
        val disableSubtitles = subtitlesLanguages.isNotEmpty()
        (0 until player.rendererCount)
            .firstOrNull { player.getRendererType(it) == TRACK_TYPE_TEXT }
            ?.let { builder.setRendererDisabled(it, !disableSubtitles) }
            ?.build()
        trackSelector.setParameters(builder.build())
        // When every audio and text renderer found a match, selection runs again one second later
        // through the main handler; release cancels it.
        if (!needRetry) {
            handler.postDelayed({ updateAudioAndSubtitleLanguage() }, 1_000)
        }
    }

    /**
     * Clears the buffering flag on every state and sets it only for STATE_BUFFERING. After
     * handling the new state, it reports buffering and playing state.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        stateSubject.onNext(playbackState)
        mBufferingStart = false
        when (playbackState) {
            Player.STATE_BUFFERING -> mBufferingStart = true
            Player.STATE_READY -> {
                // The first ready state after a reset marks the adapter initialized. Prepared is
                // reported now only if there is no surface host or the display already exists;
                // otherwise setDisplay reports it.
                if (!mInitialized) {
                    mInitialized = true
                    if (mSurfaceHolderGlueHost == null || mHasDisplay) {
                        callback?.onPreparedStateChanged(this)
                    }
                }
                // Applies a seek requested before the player could seek.
                if (seekPosition > 0) {
                    player.seekTo(seekPosition)
                    seekPosition = 0
                }
                // Track info is mapped by now, so language overrides can match real tracks.
                updateAudioAndSubtitleLanguage()
            }
            Player.STATE_ENDED -> {
                // Play state is reported too, because isPlaying is false once playback has ended.
                callback?.onPlayStateChanged(this)
                callback?.onPlayCompleted(this)
            }
        }
        notifyBufferingStartEnd()
        isPlayingSubject.onNext(isPlaying)
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        // The message text comes from findMessage using the context.
        callback?.onError(this, error.type, error.findMessage(context))
        Log.w("ExoPlayer", error.toString(), error)
    }

    override fun onLoadingChanged(isLoading: Boolean) {}

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}

    override fun onPositionDiscontinuity(reason: Int) {}

    override fun onRepeatModeChanged(repeatMode: Int) {}

    override fun onSeekProcessed() {}

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}

    override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {}

    /**
     * Monitor that guards creation of the analytics tracker in log.
     */
    private object LOCK

    /**
     * Passes the glue host's surface lifecycle to setDisplay and clears the display when the
     * surface is destroyed.
     */
    inner class VideoPlayerSurfaceHolderCallback : SurfaceHolder.Callback {
        override fun surfaceChanged(surfaceHolder: SurfaceHolder, format: Int, width: Int, height: Int) {}
        override fun surfaceDestroyed(surfaceHolder: SurfaceHolder) {
            // The cast selects the SurfaceHolder overload, which leaves surfaceView unchanged.
            this@ExoPlayerAdapter.setDisplay(null as SurfaceHolder?)
        }

        override fun surfaceCreated(surfaceHolder: SurfaceHolder) {
            this@ExoPlayerAdapter.setDisplay(surfaceHolder)
        }
    }

    /**
     * Supplies a fixed root view group for ad UI. The overlay lambda runs on each request, so the
     * list reflects the current views, each marked PURPOSE_OTHER.
     */
    class ViewGroupAdViewProvider(
        private val root: ViewGroup,
        private val adOverlayViews: () -> Array<View> = { emptyArray() }
    ) : AdViewProvider {

        override fun getAdViewGroup(): ViewGroup? {
            return root
        }

        override fun getAdOverlayInfos(): List<AdOverlayInfo> {
            return adOverlayViews().map { AdOverlayInfo(it, AdOverlayInfo.PURPOSE_OTHER) }
        }

    }

    companion object {
        /**
         * Builds a label for a format. The language becomes the display name of the first
         * available locale with that code, or else the raw code. The result is "label (language)"
         * when a label exists, the label alone when there is no language, and null for a null
         * format. With an English default locale, label "Main" and language "en" give "Main
         * (English)".
         */
        @JvmStatic
        fun format(format: Format?) = format?.run {
            Locale
                .getAvailableLocales()
                .firstOrNull { it.language == this.language }
                ?.displayLanguage
                ?: this.language
        }?.let {
            if (format.label != null) "${format.label} ($it)" else it
        } ?: format?.label
    }

}

/**
 * Language if set, else the track id; used to match and filter formats.
 */
fun Format.getLanguageOrId() = language ?: id
