/*
 * Runs full-screen playback: a FrameLayout root holds a player view, optional header and footer
 * overlays, and an optional finishing view that replaces the player near the end of the media.
 * While the fragment is resumed, the activity forwards key presses to it. Unless the finishing
 * view is up, any key shows the controls and schedules them to hide after a timeout read from
 * preferences. Header and footer visibility are (visible, animate) pairs posted to LiveData and
 * observed in onCreateView, which adds or removes the views with animations. Player state changes
 * drive the auto-hide and the subclass hooks for loading, buffering, start and end.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.belvofen.webtv.client.PlayerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.ellas.ui.activity.MainActivity
import com.belvofen.webtv.client.ellas.util.detachFromParent
import com.belvofen.webtv.client.ellas.util.postDelayed
import com.belvofen.webtv.client.future.util.FutureUtils
import com.belvofen.webtv.client.modern.util.map
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.google.android.exoplayer2.Player
import java.util.concurrent.TimeUnit

abstract class BasePlaybackFragment : Fragment(), MainActivity.KeyEventDispatcher {

    /**
     * Lazy, because requireContext only works once the fragment is attached.
     */
    private val preferencesRepository: PreferencesRepository by lazy { PreferencesRepository.getInstance(requireContext()) }

    private var mIsBuffering = false
    /**
     * The first value is whether the header should be visible and the second whether the change is
     * animated; it starts hidden and unanimated.
     */
    private val mHeaderVisible = MutableLiveData<Pair<Boolean, Boolean>>(false to false)
    private val mFooterVisible = MutableLiveData<Pair<Boolean, Boolean>>(false to false)
    private var mPlayerView: PlayerView? = null
    private var mHeaderView: View? = null
    private var mFooterView: View? = null

    /**
     * The default assumes the view from onCreatePlaybackView is itself a PlayerView; a subclass
     * that returns a wrapper layout must override this, or the cast throws ClassCastException.
     */
    protected open fun providePlayerView(view: View): PlayerView = view as PlayerView
    val playerView: PlayerView? get() = mPlayerView
    val headerView: View? get() = mHeaderView
    val footerView: View? get() = mFooterView
    /**
     * Throws IllegalStateException when called before onCreateView has assigned the player view.
     */
    fun requirePlayerView(): PlayerView {
        return checkNotNull(mPlayerView) { "PlayerView was not initialized" }
    }

    /**
     * Assigned in onCreateView, and the same root is the view that method returns.
     */
    private lateinit var root: FrameLayout
    /**
     * This is the view placed at index 0 of root while the finishing state is true; it is the
     * playback view itself when the subclass supplies no finishing view.
     */
    private var finishingView: View? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Makes onPlaybackStarted and onPlaybackFinished fire once per start-to-end cycle.
     */
    private var playbackStarted: Boolean = false
    /**
     * A single instance so that removeCallbacks can cancel an auto-hide that is already pending.
     */
    private val hideControlsRunnable = Runnable { hideControls() }
    protected open val headerLayoutParams: ViewGroup.LayoutParams =
        FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .apply { gravity = Gravity.TOP }
    protected open val footerLayoutParams: ViewGroup.LayoutParams =
        FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .apply { gravity = Gravity.BOTTOM }

    var shouldShowFinishingView: Boolean = true
    /**
     * One minute, that is 60000 ms, counted back from the total duration.
     */
    protected open val showFinishingViewBeforeTheEndMillis = TimeUnit.MINUTES.toMillis(1)
    /**
     * The player that the entries in playerCache belong to, compared by identity.
     */
    private var cachePlayerView: PlayerView? = null
    private val playerCache = mutableMapOf<String, LiveData<*>>()

    /**
     * The value that [create] builds from the current view's player, built once for that player:
     * a new view has a new player, and the values of the old one are dropped then.
     */
    @Suppress("UNCHECKED_CAST")
    protected fun <T> cachedForPlayer(key: String, create: (PlayerView) -> LiveData<T>): LiveData<T> {
        val player = requirePlayerView()
        // A recreated view brings a new PlayerView, so the LiveData built on the old player are
        // dropped here.
        if (cachePlayerView !== player) {
            playerCache.clear()
            cachePlayerView = player
        }
        // The unchecked cast is sound only while each key is always used with the same T.
        return playerCache.getOrPut(key) { create(player) } as LiveData<T>
    }

    /**
     * Example with duration 600000: position 545000 leaves 55000 <= 60000, so the value is true;
     * position 500000 gives false. A 50000 ms video is never longer than 60000 ms, so it always
     * gives false.
     */
    protected val canShowFinishingView: LiveData<Boolean>
        get() = cachedForPlayer("canShowFinishingView") { playerView ->
        val currentPosition = playerView.liveData.currentPosition
        val totalDuration = playerView.liveData.totalDuration
        // Emits (position, duration) once both sources have a value
        val mediatorLiveData = MediatorLiveData<Pair<Long, Long>>()
        // The return@addSource inside runCatching leaves the observer without setting a value, so
        // nothing is emitted until the other source also has a value.
        mediatorLiveData.addSource(currentPosition) { position ->
            runCatching { position to (totalDuration.value ?: return@addSource) }
                .onSuccess { mediatorLiveData.value = it }
        }
        mediatorLiveData.addSource(totalDuration) { duration ->
            runCatching { (currentPosition.value ?: return@addSource) to duration }
                .onSuccess { mediatorLiveData.value = it }
        }
        // distinctUntilChanged means observers see only the flips between true and false, not
        // every position tick.
        FutureUtils.distinctUntilChanged(mediatorLiveData.map { (currentPosition, totalDuration) ->
            totalDuration > showFinishingViewBeforeTheEndMillis && (totalDuration - currentPosition) <= showFinishingViewBeforeTheEndMillis
        })
    }
    private val isFinishingViewVisible: LiveData<Boolean>
        get() = cachedForPlayer("isFinishingViewVisible") {
            // shouldShowFinishingView is read only when canShowFinishingView emits, so changing
            // the flag alone does not re-emit.
            FutureUtils.distinctUntilChanged(canShowFinishingView.map { it && shouldShowFinishingView })
        }

    /**
     * Disabling hides both bars at once, but enabling again does not show them.
     */
    var areControlsEnabled: Boolean = true
        set(value) {
            field = value
            if (!value) {
                setControlsVisible(false)
            }
        }

    fun seekTo(position: Long) {
        mPlayerView?.seekTo(position)
    }

    fun rev() {
        // Steps 10,000 ms back from the current position, and does nothing while there is no
        // player view; ff below steps forward by the same amount.
        mPlayerView?.currentPosition?.let { seekTo(it - TimeUnit.SECONDS.toMillis(10)) }
    }

    fun ff() {
        mPlayerView?.currentPosition?.let { seekTo(it + TimeUnit.SECONDS.toMillis(10)) }
    }

    fun togglePlayPause() {
        if (mPlayerView?.isPlaying == true) {
            pause()
        } else {
            play()
        }
    }

    /**
     * The listener runs at once if the controls are already hidden. Otherwise it runs after the
     * longer of the two out animations: a header taking 300 ms and a footer taking 250 ms gives
     * 300 ms.
     */
    fun hideControls(listener: () -> Unit = {}) {
        if (!isControlsVisible()) {
            listener()
            return
        }

        setControlsVisible(false)

        val headerOutAnimationDuration = getHeaderOutAnimation()?.duration ?: 0L
        val footerOutAnimationDuration = getFooterOutAnimation()?.duration ?: 0L
        val outAnimationDuration = maxOf(headerOutAnimationDuration, footerOutAnimationDuration)

        if (outAnimationDuration > 0) {
            handler.postDelayed({ listener() }, outAnimationDuration)
        } else {
            listener()
        }
    }

    fun showControls() {
        // Cancels any pending auto-hide so it cannot close the controls just shown; callers that
        // want auto-hide call hideControlsDelayed afterwards.
        handler.removeCallbacks(hideControlsRunnable)
        setControlsVisible(true)
    }

    private fun hideControls() {
        setControlsVisible(false)
    }

    /**
     * Reads the last value each bar received. Because the setters use postValue, a read straight
     * after setControlsVisible on the main thread can still see the old state.
     */
    fun isControlsVisible(): Boolean {
        return mFooterVisible.value?.first == true || mHeaderVisible.value?.first == true
    }

    fun setControlsVisible(value: Boolean) {
        if (value) {
            setHeaderVisible(visible = true, animate = true)
            setFooterVisible(visible = true, animate = true)
        } else {
            setHeaderVisible(visible = false, animate = true)
            setFooterVisible(visible = false, animate = true)
        }
    }

    /**
     * A positive position opens a resume dialog, but playback starts at once from the current
     * position, and only a "yes" seeks. With no context it returns before starting playback.
     */
    fun playFromPositionWithDialog(position: Long) {
        if (position <= 0) {
            seekTo(0)
        } else {
            Modal.Builder(context ?: return)
                .setTitle(R.string.resume_playback)
                .setMessage(R.string.resume_playback_from_last_position)
                .setPositiveButton(R.string.yes) { seekTo(position) }
                .setNegativeButton(R.string.no)
                .show()
        }

        playerView?.isPlaying = true
    }

    /**
     * Zero and negative positions both seek to the start.
     */
    fun playFromPosition(position: Long) {
        if (position <= 0) {
            seekTo(0)
        } else {
            seekTo(position)
        }

        playerView?.isPlaying = true
    }

    fun play() {
        mPlayerView?.isPlaying = true
    }

    fun pause() {
        mPlayerView?.isPlaying = false
    }

    fun hideControlsDelayed() {
        // blockingFirst blocks the calling thread until the preferences stream yields a value;
        // postDelayed takes that value as milliseconds.
        val hideUiTimeout = preferencesRepository.hideUiTimeout.blockingFirst()
        handler.removeCallbacks(hideControlsRunnable)
        handler.postDelayed(hideControlsRunnable, hideUiTimeout)
    }

    /**
     * Returns true only when Back closes visible controls. Media keys are handled but still return
     * false, like every other key.
     */
    override fun onKeyDown(keyCode: Int): Boolean {
        if (isFinishingViewVisible.value != true) {
            showControls()
            hideControlsDelayed()
        }

        when (keyCode) {
            KeyEvent.KEYCODE_MEDIA_PLAY -> play()
            KeyEvent.KEYCODE_MEDIA_PAUSE -> pause()
            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> togglePlayPause()
            KeyEvent.KEYCODE_BACK -> {
                if (isControlsVisible()) {
                    hideControls()
                    return true
                }
            }
        }
        return false
    }

    override fun onResume() {
        super.onResume()
        MainActivity.registerKeyEventDispatcher(this)
        // The picture fills the screen without the side menu; pausing (leaving it) brings the menu back.
        (activity as? MainActivity)?.menu?.isGone = true
        // Shows the controls 300 ms after the view is resumed; the posted action is tied to the
        // view, so it is not cleared by handler.removeCallbacksAndMessages.
        view?.postDelayed(300) { showControls() }
    }

    override fun onPause() {
        super.onPause()
        MainActivity.unregisterKeyEventDispatcher(this)
        (activity as? MainActivity)?.menu?.isGone = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        root = FrameLayout(inflater.context)
        val view = onCreatePlaybackView(inflater, root, savedInstanceState)
        val playerView = providePlayerView(view)

        // Records where the playback view sat so it can be put back after the finishing view goes
        // away; with no parent, that is root at index 0.
        val originalPlaybackParent = (view.parent as? ViewGroup) ?: root
        val indexOfPlaybackView = originalPlaybackParent.indexOfChild(view).takeIf { it >= 0 } ?: 0

        mPlayerView = playerView
        playerView.setLifecycleOwner(this)
        // Removed again in onDestroyView.
        playerView.addListener(playerListener)

        mHeaderView = onCreateHeaderView(inflater, root, savedInstanceState)
        mFooterView = onCreateFooterView(inflater, root, savedInstanceState)

        playerView.isPlaying = true

        mHeaderView?.apply {
            // distinctBy on the first value lets only changes of visibility reach the observer; a
            // change of the animate flag alone is ignored.
            FutureUtils.distinctBy(mHeaderVisible) { it?.first }
                .observe(viewLifecycleOwner) {
                    val animation = if (it.second) {
                        if (it.first) getHeaderInAnimation() else getHeaderOutAnimation()
                    } else null
                    updateUiVisibility(
                        view = this@apply,
                        visible = it.first,
                        params = headerLayoutParams,
                        animation = animation
                    )
                }
        }

        mFooterView?.apply {
            FutureUtils.distinctBy(mFooterVisible) { it?.first }
                .observe(viewLifecycleOwner) {
                    val animation = if (it.second) {
                        if (it.first) getFooterInAnimation() else getFooterOutAnimation()
                    } else null
                    updateUiVisibility(
                        view = this@apply,
                        visible = it.first,
                        params = footerLayoutParams,
                        animation = animation
                    )
                }
        }

        root.keepScreenOn = true

        // Each emission first detaches both the playback view and the finishing view. When the
        // value is true, the finishing view, or the playback view if none is given, goes back at
        // index 0 under the bars and takes focus.
        isFinishingViewVisible.observe(viewLifecycleOwner) {
            view.detachFromParent()
            finishingView?.detachFromParent()
            if (it) {
                hideControls()
                val finishingView = onCreateFinishingView(playerView, inflater, root, savedInstanceState)
                val finishingViewToShow = finishingView ?: view
                root.addView(finishingViewToShow, 0)
                this.finishingView = finishingViewToShow
                finishingViewToShow.requestFocus()
            } else {
                // Puts the playback view back at its recorded index in the parent it had before.
                if (originalPlaybackParent != view.parent) {
                    originalPlaybackParent.addView(view, indexOfPlaybackView)
                }
                if (view.parent != root) {
                    root.addView(view, 0)
                }
            }

            // The layout change is animated only while the fragment is resumed; earlier changes
            // apply without a transition.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                TransitionManager.beginDelayedTransition(root, AutoTransition())
            }
        }

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mPlayerView?.removeListener(playerListener)
        // Drops the pending auto-hide and the delayed hideControls listener so neither runs after
        // the view is gone.
        handler.removeCallbacksAndMessages(null)
    }

    private fun setMIsBuffering(value: Boolean) {
        // The hooks fire only when the buffering state actually changes.
        if (value == mIsBuffering) return

        mIsBuffering = value

        if (value) {
            onBufferingStarted()
        } else {
            onBufferingFinished()
        }
    }

    fun setHeaderVisible(visible: Boolean, animate: Boolean) {
        // Showing is blocked while controls are disabled, but hiding is always allowed. postValue
        // works from any thread; if it is called twice before the main thread dispatches, only the
        // last pair is delivered.
        if (visible && !areControlsEnabled) return
        mHeaderVisible.postValue(visible to animate)
    }

    fun setFooterVisible(visible: Boolean, animate: Boolean) {
        if (visible && !areControlsEnabled) return
        mFooterVisible.postValue(visible to animate)
    }

    private fun updateUiVisibility(
        view: View,
        visible: Boolean,
        params: ViewGroup.LayoutParams,
        animation: Animation?
    ) {
        // Being attached (a non-null parent) counts as visible, so a request for the state the
        // view already has does nothing.
        if (visible && view.parent != null || !visible && view.parent == null) return

        if (visible) {
            // Added without an index, so the bar sits above the playback view kept at index 0.
            root.addView(view, params)
            if (animation != null) {
                animation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {
                    }

                    override fun onAnimationEnd(animation: Animation?) {
                        requestFocusWithDelay(view, 100)
                    }

                    override fun onAnimationRepeat(animation: Animation?) {
                    }
                })
                view.startAnimation(animation)
            } else {
                // Without an animation, focus waits 500 ms; with one, it comes 100 ms after the
                // animation ends.
                requestFocusWithDelay(view, 500)
            }
        } else {
            if (animation != null) {
                // The view stays attached until the out animation ends, and only then is it
                // removed.
                animation.setAnimationListener(RemoveViewAnimationListener(root, view))
                view.startAnimation(animation)
            } else {
                root.removeView(view)
            }
        }
    }

    private fun requestFocusWithDelay(view: View, delay: Long) {
        view.postDelayed({ view.requestFocus() }, delay)
    }

    /**
     * Created when the fragment is constructed, so it exists before onCreateView registers it.
     */
    private val playerListener = object : Player.EventListener {
        override fun onLoadingChanged(isLoading: Boolean) {
            if (isLoading) {
                onMediaStreamLoading()
            } else {
                onMediaStreamLoaded()
            }
        }

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            // Each ready event while play is wanted reschedules the auto-hide.
            if (playbackState == Player.STATE_READY && playWhenReady) {
                hideControlsDelayed()
            }
            // For example, ready fires onPlaybackStarted, a later buffering-then-ready does not
            // fire it again, and ended fires onPlaybackFinished and resets the flag so a replay
            // starts a new cycle.
            if (playbackState == Player.STATE_READY && playWhenReady && !playbackStarted) {
                onPlaybackStarted()
                playbackStarted = true
            }
            if (playbackState == Player.STATE_ENDED && playbackStarted) {
                onPlaybackFinished()
                playbackStarted = false
            }
            // Any state other than buffering counts as the end of buffering.
            setMIsBuffering(playbackState == Player.STATE_BUFFERING)
        }
    }

    /**
     * Removes the view from root when its out animation ends, so the bar stays visible while it
     * slides out.
     */
    private class RemoveViewAnimationListener(
        private val root: ViewGroup,
        private val view: View,
    ) : Animation.AnimationListener {

        override fun onAnimationStart(animation: Animation?) {
        }

        override fun onAnimationEnd(animation: Animation?) {
            root.removeView(view)
        }

        override fun onAnimationRepeat(animation: Animation?) {
        }
    }

    /**
     * The hooks below do nothing by default; subclasses override the ones they need.
     */
    protected open fun onBufferingFinished() {

    }

    protected open fun onBufferingStarted() {

    }

    protected open fun onMediaStreamLoaded() {

    }

    protected open fun onMediaStreamLoading() {

    }

    protected open fun onPlaybackFinished() {

    }

    protected open fun onPlaybackStarted() {

    }

    protected open fun onCreatePlaybackView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = PlayerView(inflater.context)

    protected open fun onCreateHeaderView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = null

    protected open fun onCreateFooterView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = null

    /**
     * Returning null leaves the playback view alone in root while the finishing state is true.
     */
    protected open fun onCreateFinishingView(
        playbackView: PlayerView,
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = null

    /**
     * Each call loads a new Animation, which is why hideControls reads the durations from fresh
     * instances.
     */
    protected open fun getHeaderInAnimation(): Animation? {
        return AnimationUtils.loadAnimation(requireContext(), R.anim.slide_in_top)
    }

    protected open fun getHeaderOutAnimation(): Animation? {
        return AnimationUtils.loadAnimation(requireContext(), R.anim.slide_out_top)
    }

    protected open fun getFooterInAnimation(): Animation? {
        return AnimationUtils.loadAnimation(requireContext(), R.anim.slide_in_bottom)
    }

    protected open fun getFooterOutAnimation(): Animation? {
        return AnimationUtils.loadAnimation(requireContext(), R.anim.slide_out_bottom)
    }
}
