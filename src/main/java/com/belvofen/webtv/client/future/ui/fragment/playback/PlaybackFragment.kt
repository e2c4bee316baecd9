/*
 * Abstract base fragment for video playback. It builds a view with a surface inside an
 * aspect-ratio frame, a subtitle layer and a progress bar, and shows the header, footer and
 * footer-guide views as separate overlay dialogs. A new player adapter is pushed into a
 * BehaviorSubject on every resume, and the adapter is released on every pause. The switchMap
 * streams follow whichever adapter is current. The stream, seek position and play state live in
 * fields so that onResume can apply them again to each new adapter. A LiveData holds control
 * visibility and drives the dialogs, key events restart an auto-hide timer, and player errors
 * schedule a call to the subclass's reload().
 */
package com.belvofen.webtv.client.future.ui.fragment.playback

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.annotation.CallSuper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.Fragment
import androidx.leanback.app.ProgressBarManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.future.ui.activity.MainActivity
import com.belvofen.webtv.client.future.ui.dialog.TrackSelectionDialog
import com.belvofen.webtv.client.future.ui.fragment.AbstractEPGFragment
import com.belvofen.webtv.client.modern.util.getDefaultPlaybackRetryTimeout
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.util.ExoPlayerAdapter
import com.belvofen.webtv.client.simple.util.InactivityTracker
import com.belvofen.webtv.client.simple.util.KeyEventListener
import com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.SubtitleView
import com.google.android.exoplayer2.video.VideoListener
import com.mux.stats.sdk.core.model.CustomerVideoData
import io.reactivex.subjects.BehaviorSubject

/**
 * Subclasses must implement reload() and may supply the playback, header, footer and footer-guide
 * views. Player and video callbacks arrive only while resumed, because listeners are added in
 * onResume and removed in onPause.
 */
abstract class PlaybackFragment : Fragment(), Player.EventListener, MainActivity.KeyEventDispatcher, KeyEventListener,
    VideoListener {
    private var aspectRatioLayout: AspectRatioFrameLayout? = null
    /**
     * Holds the stream together with its video data so onResume can pass them to each new adapter.
     */
    private var mMediaStream: Pair<MediaStream, CustomerVideoData>? = null
    private var mSurface: SurfaceView? = null
    private var mTextOutput: SubtitleView? = null

    private var errorDialog: AlertDialog? = null
    /**
     * Holds the last requested or saved position, which onResume seeks to. onPause overwrites it
     * with the live position, and onDestroy resets it to 0.
     */
    private var seekPosition: Long = 0
    /**
     * A single instance, so that removeCallbacks can cancel exactly this pending hide.
     */
    private val hideControlsRunnable = Runnable { hideControls() }
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The initial true is replaced in onCreate by the parent-dependent default or by the saved
     * value.
     */
    private val mIsControlsVisible = MutableLiveData(true)

    /**
     * Subclasses set this value. The view combines it with isBuffering so the progress bar shows
     * while either is true.
     */
    protected val isLoading = MutableLiveData(false)
    private val isBuffering = MutableLiveData(false)
    private val progressBarManager = ProgressBarManager()

    /**
     * Tells onResume whether to play or pause the new adapter. It defaults to true so the first
     * resume starts playback.
     */
    private var wasPlaying = true
    /**
     * Its value is null until the first onResume, which is why every call goes through ?.; each
     * resume replaces it with a new adapter.
     */
    private var mPlayer = BehaviorSubject.create<ExoPlayerAdapter>()

    private var footerHintDialog: FooterHintDialog? = null
    private var footerDialog: FooterDialog? = null
    private var headerDialog: HeaderDialog? = null

    /**
     * Key presses are reported from dispatchKeyEvent. When the tracker reports inactivity, the
     * fragment navigates up.
     */
    private val inactivityTracker =
        InactivityTracker(this, onUserInactivity = { findNavController().navigateUp() })

    val isFooterViewVisible: LiveData<Boolean>
        get() = mIsControlsVisible

    /**
     * Disabling the controls also hides them, but enabling them does not show them. showControls
     * does nothing while this is false.
     */
    var areControlsEnabled = true
        set(value) {
            field = value
            if (field == false) {
                isControlsVisible = false
            }
        }

    /**
     * Writes go through postValue, so reading this straight after setting it can still return the
     * old value.
     */
    var isControlsVisible: Boolean
        get() = mIsControlsVisible.value ?: false
        set(value) {
            if (value) showControls()
            else hideControls()
        }

    /**
     * Because switchMap follows the latest adapter, subscribers keep getting values after onResume
     * swaps adapters.
     */
    protected val duration = mPlayer.switchMap { it.totalDurationObservable }
    /**
     * When no adapter exists, these snapshot getters return false or 0.
     */
    protected val playing get() = mPlayer.value?.isPlaying ?: false
    protected val position = mPlayer.switchMap { it.currentPositionObservable }
    protected val currentPosition get() = mPlayer.value?.currentPosition ?: 0L
    val playbackPosition get() = mPlayer.value?.currentPosition ?: 0L
    val playbackDuration get() = mPlayer.value?.duration ?: 0L
    protected val bufferedPosition = mPlayer.switchMap { it.bufferingPositionObservable }
    protected val isPlaying = mPlayer.switchMap { it.isPlayingObservable }
    @CallSuper
    override fun onBackPressed() = super.onBackPressed()

    /**
     * Does nothing without a context or an adapter. Otherwise it opens the track dialog on the
     * current adapter and hides the controls behind it.
     */
    fun subtitleSettings(
        tvChannelId: String? = null,
        movieId: String? = null,
        tvShowId: String? = null
    ) {
        val context = context ?: return
        val player = mPlayer.value ?: return
        TrackSelectionDialog(context, player, tvChannelId, movieId, tvShowId).show()
        isControlsVisible = false
    }

    /**
     * The pair is stored even when no adapter exists yet, so onResume can apply it later.
     */
    fun setMediaStream(
        mediaStream: MediaStream,
        customerVideoData: CustomerVideoData = CustomerVideoData()
    ) {
        mMediaStream = mediaStream to customerVideoData
        mPlayer.value?.setMediaStream(mediaStream, customerVideoData)
        updateAspectRatio()
    }

    /**
     * play and pause record wasPlaying so the choice survives the release and recreation of the
     * adapter across pause and resume.
     */
    fun play() {
        mPlayer.value?.play()
        wasPlaying = true
    }

    /**
     * With no adapter, playing is false, so this calls play(), which then only sets wasPlaying.
     */
    fun playPause() =
        if (playing) pause()
        else play()

    fun pause() {
        mPlayer.value?.pause()
        wasPlaying = false
    }

    /**
     * The position is stored as well, so a seek made before onResume is applied when the adapter
     * is created.
     */
    fun seekTo(position: Long) {
        seekPosition = position
        mPlayer.value?.seekTo(position)
    }

    /**
     * Prefers the screenRatio of the source at the current window index. With no adapter the index
     * is -1, getOrNull returns null and the video size is used instead. For example, 1920x1080
     * gives 1920 / 1080f ≈ 1.78, and a zero width or height gives -1.
     */
    override fun onVideoSizeChanged(
        width: Int,
        height: Int,
        unappliedRotationDegrees: Int,
        pixelWidthHeightRatio: Float
    ) {
        val index = mPlayer.value?.currentWindowIndex ?: -1
        val ratio = mPlayer.value?.sources?.getOrNull(index)?.screenRatio ?: -1f
        if(ratio > 0) {
            // 1. Calculated form stream property 'screenRatio'
            aspectRatioLayout?.setAspectRatio(ratio)
        } else {
            // 2. Calculated from video size
            aspectRatioLayout?.setAspectRatio(
                if (width > 0 && height > 0) width / height.toFloat()
                else -1f
            )
        }
    }

    /**
     * Unlike onVideoSizeChanged, this reads screenRatio from the stored stream rather than from
     * the current window's source. It falls back to the adapter's video format, which yields -1
     * before the first onResume.
     */
    private fun updateAspectRatio() {
        var ratio = mMediaStream?.first?.screenRatio ?: -1f
        if(ratio <= 0) {
            // 2. Calculated from video size
            val format = mPlayer.value?.videoFormat
            ratio = if (format != null && format.width > 0 && format.height > 0) {
                format.width / format.height.toFloat()
            } else {
                -1f
            }
        }
        aspectRatioLayout?.setAspectRatio(ratio)
    }

    /**
     * Controls start visible unless the parent is an AbstractEPGFragment. Saved values override
     * both this default and wasPlaying.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var isControlsVisible = parentFragment !is AbstractEPGFragment
        if (savedInstanceState != null) {
            isControlsVisible = savedInstanceState.getBoolean(
                "isControlsVisible",
                isControlsVisible
            )
        }
        wasPlaying = savedInstanceState?.getBoolean("wasPlaying", wasPlaying) ?: wasPlaying
        mIsControlsVisible.value = isControlsVisible
    }

    /**
     * These keys must match the ones read in onCreate.
     */
    override fun onSaveInstanceState(state: Bundle) {
        super.onSaveInstanceState(state)

        state.putBoolean("isControlsVisible", mIsControlsVisible.value ?: false)
        state.putBoolean("wasPlaying", wasPlaying)
    }

    /**
     * The first view is placed in the layout, and the second is the surface handed to the player
     * in onResume. By default one SurfaceView serves as both. An override can return a container
     * as the first and a SurfaceView inside it as the second.
     */
    protected open fun onCreatePlaybackView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Pair<View, SurfaceView> {
        val surface = SurfaceView(inflater.context)
        return surface to surface
    }

    /**
     * Overridable header view. Header is shown on top of subtitle view and video view.
     * Header layout is inflated on dialog above all content.
     */
    protected open fun onCreateHeaderView(
        inflater: LayoutInflater,
        root: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = null

    protected open fun onCreateFooterView(
        inflater: LayoutInflater,
        root: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = null

    protected open fun onCreateFooterGuideView(
        inflater: LayoutInflater,
        root: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Focus persistence is turned on only for the vertical direction.
        val root = PersistentFocusWrapper(inflater.context)
        root.persistFocusVertical()
        root.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        root.id = View.generateViewId()

        // Whether the buffering indicator appears at all is decided by a resource flag. When it is
        // disabled, show() and hide() below have no visible effect.
        progressBarManager.setRootView(root)
        if (resources.getBoolean(R.bool.buffering_indicator_enabled)) {
            progressBarManager.enableProgressBar()
        } else {
            progressBarManager.disableProgressBar()
        }

        // This local mSurface shadows the field, and the next lines copy it into the field.
        val (surface, mSurface) = onCreatePlaybackView(
            inflater,
            root,
            savedInstanceState
        )

        val mTextOutput = SubtitleView(inflater.context)

        this.mSurface = mSurface
        // FIT resize mode keeps the whole video inside the root at the ratio set by the
        // aspect-ratio methods, and the frame is centered.
        this.aspectRatioLayout = AspectRatioFrameLayout(inflater.context).apply {
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
            addView(surface)
        }
        root.addView(aspectRatioLayout, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        ).apply {
            gravity = Gravity.CENTER
        })
        // The subtitle view is added after the video frame, so it draws above the video.
        root.addView(mTextOutput, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        this.mTextOutput = mTextOutput

        // Manage visibility of progress bar
        val loadingState = MediatorLiveData<Pair<Boolean, Boolean>>()
        // Each source emits only when the other already has a value. Both start as false, so the
        // first change emits straight away.
        loadingState.addSource(isLoading) { loading ->
            val buffering = isBuffering.value ?: return@addSource
            loadingState.value = loading to buffering
        }
        loadingState.addSource(isBuffering) { buffering ->
            val loading = isLoading.value ?: return@addSource
            loadingState.value = loading to buffering
        }
        loadingState.observe(viewLifecycleOwner, Observer { (isLoading, isBuffering) ->
            if (isLoading || isBuffering) {
                progressBarManager.show()
            } else {
                progressBarManager.hide()
            }
        })

        // A null view means no dialog is created for that slot, and every later show or dismiss on
        // it becomes a no-op.
        val headerView = onCreateHeaderView(inflater, root, savedInstanceState)
        val footerView = onCreateFooterView(inflater, root, savedInstanceState)
        val footerGuideView = onCreateFooterGuideView(inflater, root, savedInstanceState)

        // The dialogs are built here because BaseOverlayDialog needs the fragment's context.
        this.headerDialog = headerView?.let {
            HeaderDialog(
                this,
                it
            )
        }
        this.footerDialog = footerView?.let {
            FooterDialog(
                this,
                it
            )
        }
        this.footerHintDialog = footerGuideView?.let {
            FooterHintDialog(
                this,
                it
            )
        }

        // Only the header and footer follow control visibility. The footer-guide dialog changes
        // only through setFooterGuideVisible.
        mIsControlsVisible.observe(viewLifecycleOwner) { visible ->
            setHeaderVisible(visible)
            setFooterVisible(visible)
        }

        // The screen stays on for as long as this view is attached.
        root.keepScreenOn = true
        return root
    }

    /**
     * Each dismiss plays the close animation first and only removes the dialog when that animation
     * ends.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        headerDialog?.dismiss()

        footerDialog?.dismiss()

        footerHintDialog?.dismiss()
    }

    /**
     * Every key event, down or up, counts as user activity and restarts the auto-hide countdown.
     * The overlay dialogs forward their key events here too.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        inactivityTracker.notifyKeyPressed()
        handler.removeCallbacks(hideControlsRunnable)
        hideControlsDelayed()
        return super.dispatchKeyEvent(event)
    }

    @CallSuper
    override fun onKeyUp(code: Int) = super.onKeyUp(code)
    @CallSuper
    override fun onKeyDown(code: Int): Boolean {
        when (code) {
            KeyEvent.KEYCODE_MEDIA_PLAY -> play()
            KeyEvent.KEYCODE_MEDIA_PAUSE -> pause()
            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> playPause()
        }
        // Back is consumed only when it hides the controls. When they are already hidden it
        // returns false, so the back press propagates.
        if (code == KeyEvent.KEYCODE_BACK) {
            if (isControlsVisible) {
                hideControls()
                return true
            } else {
                return false
            }
        }
        // While the controls are hidden, the first non-back key only reveals them with no
        // auto-hide and is consumed. Navigation keys are not acted on until the controls are
        // visible. While the controls are disabled, keys go on to the focused view.
        if (!isControlsVisible && areControlsEnabled) {
            showControls(false)
            return true
        }
        return false
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateAspectRatio()
    }

    /**
     * Returns a new PersistentFocusWrapper whose only child is the receiver.
     */
    private fun View.wrapInPersistentFocusWrapper(): View {
        return PersistentFocusWrapper(context).apply {
            addView(this@wrapInPersistentFocusWrapper)
        }
    }

    /**
     * postValue delivers the change to observers later on the main thread. Cancelling the runnable
     * stops a stale hide from firing.
     */
    fun hideControls() {
        mIsControlsVisible.postValue(false)
        handler.removeCallbacks(hideControlsRunnable)
    }

    /**
     * With hideWithDelay set to false the controls stay up until another call hides them or a key
     * event restarts the timer.
     */
    fun showControls(hideWithDelay: Boolean = true) {
        if (!areControlsEnabled) return
        mIsControlsVisible.postValue(true)
        if (hideWithDelay) hideControlsDelayed()
    }

    /**
     * Calling this twice in a row is harmless, because show and dismiss return early when the
     * dialog is already in the requested state.
     */
    private fun setHeaderVisible(visible: Boolean) {
        if (visible) {
            headerDialog?.show()
        } else {
            headerDialog?.dismiss()
        }
    }

    private fun setFooterVisible(visible: Boolean) {
        if (visible) {
            footerDialog?.show()
        } else {
            footerDialog?.dismiss()
        }
    }

    /**
     * Unlike the header and footer, the guide dialog does not follow control visibility and is
     * driven only by this call.
     */
    fun setFooterGuideVisible(visible: Boolean) {
        if (visible) {
            footerHintDialog?.show()
        } else {
            footerHintDialog?.dismiss()
        }
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // This runs on every state report, so the progress bar follows buffering as it starts and
        // ends.
        isBuffering.value = playbackState == Player.STATE_BUFFERING

        // prevState is only ever set to STATE_READY and is reset only by onPlayerError. So this
        // block runs on the first READY and on the first READY after each error. Other READY
        // reports, such as after buffering, do not call onPlaybackStarted again.
        if ((prevState == null || playbackState != prevState) && playbackState == Player.STATE_READY) {
            prevState = playbackState
            // This clears every pending message on the handler, including queued error retries and
            // the auto-hide. hideControlsDelayed below then schedules the auto-hide again.
            handler.removeCallbacksAndMessages(null)
            errorDialog?.dismiss()
            errorDialog = null
            onPlaybackStarted()
            hideControlsDelayed()
        }

        // This runs on every ENDED report and is not guarded by prevState.
        if(playbackState == Player.STATE_ENDED) {
            onPlaybackFinished()
        }
    }

    /**
     * Null means the next READY is treated as a fresh start.
     */
    private var prevState: Int? = null

    protected abstract fun reload()

    /**
     * The timeout is read synchronously with blockingFirst on the calling thread and used as
     * milliseconds by postDelayed. Once the fragment is detached, only the cancellation happens.
     */
    private fun hideControlsDelayed() {
        handler.removeCallbacks(hideControlsRunnable)
        val context = context ?: return
        val timeout = PreferencesRepository.getInstance(
            context
        ).hideUiTimeout.blockingFirst()
        handler.postDelayed(
            hideControlsRunnable,
            timeout
        )
    }

    /**
     * Clears all pending hides and retries. onCreate can restore wasPlaying from saved state, but
     * seekPosition is not saved and starts at 0.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        seekPosition = 0
        wasPlaying = false
    }

    /**
     * Position and play state are captured before the adapter is released. Listeners are removed
     * first, so the released adapter sends no callbacks to this fragment. With no adapter,
     * seekPosition is kept and wasPlaying becomes false.
     */
    override fun onPause() {
        super.onPause()

        MainActivity.unregisterKeyEventDispatcher(this)

        seekPosition = mPlayer.value?.currentPosition ?: seekPosition
        wasPlaying = mPlayer.value?.isPlaying ?: false // Saving state

        mPlayer.value?.removeListener(this)
        mPlayer.value?.removeVideoListener(this)
        mPlayer.value?.release()
    }

    /**
     * Order matters here. The surface, subtitles, ad container and listeners are attached before
     * the stream is set, so the state changes caused by loading reach this fragment. The seek and
     * the play-or-pause decision come last.
     */
    override fun onResume() {
        super.onResume()

        MainActivity.registerKeyEventDispatcher(this)

        mPlayer.onNext(ExoPlayerAdapter(requireContext()))

        mPlayer.value?.setDisplay(mSurface)
        mTextOutput?.let {
            mPlayer.value?.addTextOutput(it)
        }

        // The cast relies on onCreateView returning a ViewGroup root.
        mPlayer.value?.setAdUIViewGroupProvider(ExoPlayerAdapter.ViewGroupAdViewProvider(view as ViewGroup))

        mPlayer.value?.addListener(this)
        mPlayer.value?.addVideoListener(this)

        mMediaStream?.let { (mediaStream, customerVideoData) ->
            mPlayer.value?.setMediaStream(mediaStream, customerVideoData)
        }

        mPlayer.value?.seekTo(seekPosition)
        if (wasPlaying) mPlayer.value?.play()
        else mPlayer.value?.pause()
    }

    /**
     * Resetting prevState lets the next READY count as a start again, which cancels retries and
     * dismisses the dialog. Each error posts its own retry, or reloads at once when the timeout is
     * not positive. A detached fragment neither retries nor shows a dialog.
     */
    override fun onPlayerError(error: ExoPlaybackException) {
        prevState = null
        val context = context ?: return

        // Schedule retry
        val retryTime = context.getDefaultPlaybackRetryTimeout()
        if (retryTime > 0) {
            handler.postDelayed({ errorDialog?.dismiss(); reload() }, retryTime)
        } else {
            errorDialog?.dismiss()
            reload()
        }

        // Show/update error message
        if (errorDialog?.isShowing != true) {
            if (retryTime > 0) {
                errorDialog = AlertDialog.Builder(context)
                    .setTitle(R.string.error)
                    .setMessage(error.findMessage(context))
                    .setNegativeButton(R.string.close, null)
                    .setPositiveButton(R.string.retry) { _, _ ->
                        mPlayer.value?.resetDataSource()
                    }
                    .show()
            }
        } else {
            errorDialog?.setMessage(error.findMessage(context))
        }
    }

    /**
     * Called from onPlayerStateChanged on the first READY after start or after an error. Overrides
     * must call super.
     */
    @CallSuper
    protected open fun onPlaybackStarted() {
    }

    @CallSuper
    protected open fun onPlaybackFinished() {
    }

    /**
     * A transparent dialog with no dimming that hosts a single view. The fragment sees its key
     * events first, so the inactivity and auto-hide timers keep running while it has focus.
     */
    private abstract class BaseOverlayDialog(
        private val fragment: PlaybackFragment,
        private val view: View
    ) : AppCompatDialog(
        ContextThemeWrapper(
            fragment.requireContext(),
            R.style.AppTheme_Future_Alert
        )
    ) {
        /**
         * Subclass properties are initialized after this block runs, so it must not read gravity
         * or the animations.
         */
        init {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

            setContentView(view)
        }

        abstract val openAnimation: Animation
        abstract val closeAnimation: Animation
        abstract val gravity: Int

        /**
         * Made final because it is called from the constructor, before any subclass state exists.
         */
        final override fun setContentView(view: View) {
            super.setContentView(view)
        }

        /**
         * The guard keeps repeated calls from restarting the open animation.
         */
        override fun show() {
            if (isShowing) return

            super.show()

            view.startAnimation(openAnimation)
        }

        /**
         * The real dismiss waits for the close animation to end. isShowing stays true until then,
         * so a show() made during the animation returns early.
         */
        override fun dismiss() {
            if (!isShowing) return

            closeAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation?) = Unit
                override fun onAnimationStart(animation: Animation?) = Unit

                override fun onAnimationEnd(animation: Animation?) {
                    super@BaseOverlayDialog.dismiss()
                }
            })

            view.startAnimation(closeAnimation)
        }

        /**
         * Gravity is read here, after subclass construction, and the window spans the full width
         * at content height.
         */
        override fun onStart() {
            super.onStart()

            val napkin = window?.attributes ?: return

            with(napkin) {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                gravity = this@BaseOverlayDialog.gravity
                windowAnimations = android.R.style.Animation
            }

            window?.attributes = napkin
        }

        /**
         * The fragment's handler runs first, and the dialog handles the event itself only when the
         * fragment returns false.
         */
        override fun dispatchKeyEvent(event: KeyEvent): Boolean {
            return fragment.dispatchKeyEvent(event) || super.dispatchKeyEvent(event)
        }
    }

    /**
     * Slides in from the top and back out the same way.
     */
    private class HeaderDialog(fragment: PlaybackFragment, view: View) : BaseOverlayDialog(fragment, view) {
        override val gravity: Int = Gravity.TOP
        override val openAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_top)
        override val closeAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.slide_out_top)
    }

    /**
     * Slides in from the bottom and back out the same way.
     */
    private class FooterDialog(fragment: PlaybackFragment, view: View) : BaseOverlayDialog(fragment, view) {
        override val gravity: Int = Gravity.BOTTOM
        override val openAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_bottom)
        override val closeAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.slide_out_bottom)
    }

    /**
     * Uses the same bottom placement and animations as the footer but is shown independently of
     * it.
     */
    private class FooterHintDialog(fragment: PlaybackFragment, view: View) : BaseOverlayDialog(fragment, view) {
        override val gravity: Int = Gravity.BOTTOM
        override val openAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_bottom)
        override val closeAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.slide_out_bottom)
    }
}
