/*
 * Wraps a leanback video fragment's playback view in a MultiStateView, so callers can switch
 * between content, loading, error and empty screens. onCreateView builds the state view and asks
 * onCreateContentView for the content. That method rebuilds the parent's playback layout itself,
 * puts a replaceable surface underneath it and writes the parent's private fields by reflection so
 * the parent keeps working. State requests pass through a BehaviorSubject that is debounced for
 * 500 ms before they reach the view. The error view is rebound whenever the stored error changes,
 * and aspectRatio resizes the surface inside the fragment view.
 */
package com.belvofen.webtv.client.modern.util.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.leanback.app.PlaybackSupportFragment
import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.app.VideoSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseOnItemViewClickedListener
import androidx.leanback.widget.BaseOnItemViewSelectedListener
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.ObjectAdapter
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.ellas.util.postDelayed
import com.belvofen.webtv.client.modern.util.bind
import com.belvofen.webtv.client.repository.analytics.AnalyticsTracker
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.modern.util.reflectionField
import com.kennyc.view.MultiStateView
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import kotlin.properties.Delegates

/**
 * initialState seeds the state subject and is also applied directly in onCreateView, so the first
 * screen appears without waiting for the debounce.
 */
abstract class MultiStateVideoFragment(
        private val initialState: MultiStateView.ViewState = MultiStateView.ViewState.CONTENT
) : VideoSupportFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; every use null-checks because the view may
     * not exist.
     */
    private var stateView: MultiStateView? = null
    private var surfaceRoot: View? = null // Root view for custom surface

    /**
     * A BehaviorSubject replays the latest state to each new subscriber, so a recreated view picks
     * up the last requested state.
     */
    private val stateObservable = BehaviorSubject.createDefault(initialState)

    /**
     * Replaced by each showError call; the retry button reads this field when clicked, not when it
     * is bound.
     */
    protected var onRetry: () -> Unit = {}

    /**
     * Defaults to 16:9. Only a real change resizes the surface; assigning the current value again
     * does nothing here.
     */
    var aspectRatio: Float? by Delegates.observable<Float?>(1.7777778f) { _, oldValue, newValue ->
        if (oldValue != newValue) updateAspectRatio(newValue)
    }

    /**
     * The reported video dimensions are ignored; the stored ratio is reapplied against the current
     * view size.
     */
    override fun onVideoSizeChanged(width: Int, height: Int) {
        updateAspectRatio(aspectRatio)
    }

    /**
     * Returns null before onCreateContentView has run and after onDestroyView.
     */
    override fun getSurfaceView(): SurfaceView? = this.surfaceRoot?.let(::getSurfaceView)

    // Private fields of the leanback fragments, accessed by reflection
    private var mState: Int by reflectionField(VideoSupportFragment::class)
    private var mMediaPlaybackCallback: SurfaceHolder.Callback? by reflectionField(VideoSupportFragment::class)

    // Fits the surface into the fragment view keeping the given width / height ratio
    private fun updateAspectRatio(aspectRatio: Float?) {
        // Returns early while the view or the surface's layout params are missing; before layout,
        // width and height are 0.
        val width = view?.width ?: return
        val height = view?.height ?: return
        val params = surfaceRoot?.layoutParams ?: return
        // A null or zero ratio makes the surface fill the view. A ratio of exactly 1 matches no
        // branch, so the current params are reassigned unchanged.
        if (aspectRatio == null || aspectRatio == 0f) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
        } else if (aspectRatio > 1f) {
            // For a wider-than-tall ratio the height is fixed and the width derived, e.g. height
            // 1080 at 1.7777778 gives width 1920; if that width exceeds the view, the width is
            // fixed and the height derived instead.
            if ((height * aspectRatio).toInt() > width) {
                params.width = width
                params.height = (width / aspectRatio).toInt()
            } else {
                params.height = height
                params.width = (height * aspectRatio).toInt()
            }
        } else if (aspectRatio < 1f) {
            // For a ratio below 1 the width is fixed and height = width / ratio, e.g. width 600
            // at 0.75 gives height 800; if that height exceeds the view, the height is fixed and
            // the width derived instead.
            if ((width / aspectRatio).toInt() > height) {
                params.height = height
                params.width = (height * aspectRatio).toInt()
            } else {
                params.width = width
                params.height = (width / aspectRatio).toInt()
            }
        }
        // Reassigning the params object is what makes the view lay itself out again with the new
        // size.
        surfaceRoot?.layoutParams = params
    }

    val rowsFragment: RowsSupportFragment?
        get() = runCatching {
            childFragmentManager.findFragmentById(R.id.playback_controls_dock) as? RowsSupportFragment
        }.getOrNull()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsTracker.getInstance(context!!).logView(this)
    }

    /**
     * Rebinds the existing error view only on a change; if the state view is not built yet,
     * onCreateErrorView binds the current value later.
     */
    private var error: Throwable? by Delegates.observable<Throwable?>(null) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            stateView?.getView(MultiStateView.ViewState.ERROR)?.let { ev -> onBindErrorView(ev, newValue) }
        }
    }

    private var mRootView: View? by reflectionField(PlaybackSupportFragment::class)
    private var mBackgroundView: View? by reflectionField(PlaybackSupportFragment::class)
    private var mRowsSupportFragment: RowsSupportFragment? by reflectionField(PlaybackSupportFragment::class)
    private var mAdapter: ObjectAdapter? by reflectionField(PlaybackSupportFragment::class)
    private val mOnItemViewSelectedListener: BaseOnItemViewSelectedListener<Any?> by reflectionField(PlaybackSupportFragment::class)
    private val mOnItemViewClickedListener: BaseOnItemViewClickedListener<Any?> by reflectionField(PlaybackSupportFragment::class)
    private var mBgAlpha: Int by reflectionField(PlaybackSupportFragment::class)
    private val mAdapterListener: ItemBridgeAdapter.AdapterListener by reflectionField(PlaybackSupportFragment::class)

    private fun updateBackground() {
        // Any failure to find or call the parent's private method is swallowed, and the background
        // stays as it was.
        runCatching {
            val method = PlaybackSupportFragment::class.java.getDeclaredMethod("updateBackground")
            if (!method.isAccessible) {
                method.isAccessible = true
            }
            method.invoke(this)
        }
    }

    private fun RowsSupportFragment.setExternalAdapterListener(listener: ItemBridgeAdapter.AdapterListener) {
        // Calls a non-public RowsSupportFragment method; failures are swallowed as in
        // updateBackground.
        runCatching {
            val method = RowsSupportFragment::class.java
                    .getDeclaredMethod("setExternalAdapterListener", ItemBridgeAdapter.AdapterListener::class.java)
            if (!method.isAccessible) {
                method.isAccessible = true
            }
            method.invoke(this@setExternalAdapterListener, listener)
        }
    }

    @SuppressLint("RestrictedApi")
    open fun onCreateContentView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // The playback layout becomes the content view, and the surface is inserted at index 0 so
        // the controls draw above it.
        val view = onCreatePlaybackView(inflater, container) as ViewGroup
        surfaceRoot = onCreateSurfaceView(inflater, container, savedInstanceState)
        // surfaceRoot was assigned just above, so the non-null assertion holds here. Subclasses
        // pick the SurfaceView through getSurfaceView.
        val surfaceView = getSurfaceView(surfaceRoot!!)
        view.addView(surfaceRoot, 0) // Add custom surface `as is`
        // Forward surface events to the parent fragment's callback and state
        surfaceView.holder?.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                // The parent's callback is read at each event and may be null, hence the safe
                // call.
                mMediaPlaybackCallback?.surfaceCreated(holder)
                mState = 1 // surface created
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
                mMediaPlaybackCallback?.surfaceChanged(holder, format, width, height)
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                mMediaPlaybackCallback?.surfaceDestroyed(holder)
                mState = 0 // surface not created
            }

        })
        backgroundType = PlaybackSupportFragment.BG_LIGHT
        return view
    }

    // Creates the view that hosts the video surface
    @SuppressLint("RestrictedApi")
    protected open fun onCreateSurfaceView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View = LayoutInflater.from(context).inflate(R.layout.lb_video_surface, container, false)

    // Should return the surface within the view created by onCreateSurfaceView
    @SuppressLint("RestrictedApi")
    protected open fun getSurfaceView(view: View): SurfaceView = view as SurfaceView

    private fun onCreatePlaybackView(inflater: LayoutInflater, container: ViewGroup?): View {
        // Inflate the root of the playback view.
        mRootView = inflater.inflate(R.layout.lb_playback_fragment, container, false)
        mBackgroundView = mRootView?.findViewById(R.id.playback_fragment_background)

        // Find or create the controls fragment.
        mRowsSupportFragment = childFragmentManager.findFragmentById(R.id.playback_controls_dock) as RowsSupportFragment?
        if (mRowsSupportFragment == null) {
            mRowsSupportFragment = RowsSupportFragment()
            childFragmentManager.beginTransaction()
                    .replace(R.id.playback_controls_dock, mRowsSupportFragment!!)
                    .commit()
        }

        // Ensure initial adapter present in the new fragment instance.
        if (mAdapter == null) {
            setAdapter(ArrayObjectAdapter(ClassPresenterSelector()))
        } else {
            mRowsSupportFragment?.adapter = mAdapter
        }
        mRowsSupportFragment?.onItemViewSelectedListener = mOnItemViewSelectedListener
        mRowsSupportFragment?.onItemViewClickedListener = mOnItemViewClickedListener

        // The alpha is written first so that the reflective updateBackground call applies a fully
        // opaque value.
        mBgAlpha = 255
        updateBackground()
        mRowsSupportFragment?.setExternalAdapterListener(mAdapterListener)

        // Points the progress bar manager at the freshly inflated root.
        progressBarManager?.setRootView(mRootView as ViewGroup)
        return mRootView!!
    }

    @SuppressLint("RestrictedApi")
    override fun onResume() {
        super.onResume()
        // Focus is requested at once and again after 500 ms, in case the first request comes
        // before the view can take focus.
        view?.requestFocus()
        view?.postDelayed(500) { it.requestFocus() }
    }

    @SuppressLint("RestrictedApi")
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Drops the activity's current focus before the new views are created.
        activity?.currentFocus?.clearFocus()
        val view = MultiStateView(inflater.context)
        stateView = view
        view.keepScreenOn = true
        // The content view is created first, so surfaceRoot exists before the other state views.
        // The error view binds the error stored at that moment.
        view.setViewForState(onCreateContentView(inflater, view, savedInstanceState), MultiStateView.ViewState.CONTENT)
        view.setViewForState(onCreateErrorView(inflater, view, savedInstanceState), MultiStateView.ViewState.ERROR)
        view.setViewForState(onCreateEmptyView(inflater, view, savedInstanceState), MultiStateView.ViewState.EMPTY)
        view.setViewForState(onCreateLoadingView(inflater, view, savedInstanceState), MultiStateView.ViewState.LOADING)
        view.animateLayoutChanges = true
        // Rapid requests collapse into the last one. For example, showLoading followed by
        // showContent within 500 ms shows only the content.
        view.bind(stateObservable.debounce(500, TimeUnit.MILLISECONDS)) { viewState = it }
        view.setBackgroundColor(Color.BLACK)
        // Applied directly, so the view does not wait the 500 ms for the subject's replay of
        // initialState.
        view.viewState = initialState
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing these makes updateAspectRatio and the error rebind do nothing until a new view
        // is created.
        surfaceRoot = null
        stateView = null
    }

    open fun onCreateErrorView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.lb_error_fragment, container, false).also {
        onBindErrorView(it, error)
    }


    open fun onCreateEmptyView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View = View(inflater.context)

    open fun onCreateLoadingView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.view_loading, container, false)

    open fun onBindErrorView(errorView: View, error: Throwable?) {
        errorView.findViewById<TextView>(androidx.preference.R.id.message)?.let { message ->
            message.text = error?.let { it.findMessage(errorView.context) }
            message.visibility = View.VISIBLE
        }
        errorView.findViewById<Button>(br.com.ittv.mw.client.tv.R.id.button)?.let { button ->
            button.visibility = View.VISIBLE
            button.setText(R.string.retry)
            // The listener calls whichever onRetry is current at click time, so a later showError
            // changes what retry does.
            button.setOnClickListener { onRetry() }
            button.requestFocus()
        }
    }

    open fun showContent() {
        // Clearing the error rebinds the error view with null, so old text does not appear the
        // next time it is shown.
        error = null
        stateObservable.onNext(MultiStateView.ViewState.CONTENT)
    }

    open fun showLoading() {
        error = null
        stateObservable.onNext(MultiStateView.ViewState.LOADING)
    }

    open fun showError(error: Throwable? = null, onRetry: () -> Unit = {}) {
        // The error is stored and bound before the state is emitted, so the text is in place
        // before the debounced switch shows the error view.
        this.error = error
        this.onRetry = onRetry
        stateObservable.onNext(MultiStateView.ViewState.ERROR)
    }

    open fun showEmpty() {
        error = null
        stateObservable.onNext(MultiStateView.ViewState.EMPTY)
    }

    protected var mShowTimeMs: Int
        get() = try {
            PlaybackSupportFragment::class.java.getDeclaredField("mShowTimeMs").apply {
                isAccessible = true
            }.get(this).let {
                if (it is Int) it else null
            }
        } catch (ex: Throwable) {
            null
        } ?: resources.getInteger(R.integer.lb_playback_controls_show_time_ms)
        set(value) = try {
            PlaybackSupportFragment::class.java.getDeclaredField("mShowTimeMs").apply {
                isAccessible = true
            }[this] = value
        } catch (ex: Throwable) {
            // Do nothing
        }
}
