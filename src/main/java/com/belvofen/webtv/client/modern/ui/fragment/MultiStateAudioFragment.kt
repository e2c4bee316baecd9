/*
 * Hosts leanback video playback inside a MultiStateView that swaps between content, error, empty
 * and loading views. The show methods push states into a BehaviorSubject, and the view applies
 * each state only after 500 ms of quiet; error changes rebind the error view through
 * ErrorDelegate. onCreatePlaybackView inflates its own layout and stores it in the base classes'
 * private fields by reflection, so base code uses these views.
 */
package com.belvofen.webtv.client.modern.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.leanback.app.PlaybackSupportFragment
import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.app.VideoSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.ItemBridgeAdapter
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.ellas.util.postDelayed
import com.belvofen.webtv.client.modern.util.bind
import com.belvofen.webtv.client.repository.analytics.AnalyticsTracker
import com.belvofen.webtv.client.repository.util.findMessage
import com.kennyc.view.MultiStateView
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

abstract class MultiStateAudioFragment(private val initialState: MultiStateView.ViewState = MultiStateView.ViewState.CONTENT) :
    VideoSupportFragment() {

    /**
     * Set in onCreateView before any state view is created and cleared in onDestroyView;
     * ErrorDelegate reads it to reach the error view.
     */
    internal var stateView: MultiStateView? = null
    /**
     * Holds the latest requested state and starts at initialState, so a view created later still
     * receives, after the debounce, the last state requested before it existed.
     */
    private val stateObservable: BehaviorSubject<MultiStateView.ViewState> =
        BehaviorSubject.createDefault<MultiStateView.ViewState>(initialState)
    /**
     * Replaced only by showError; the other show methods leave the previous callback in place.
     */
    protected var onRetry: () -> Unit = {}
    /**
     * Assigning a different value rebinds the current error view at once, even while another state
     * is still shown.
     */
    private var error: Throwable? by ErrorDelegate(null, this)

    /**
     * Yields null if the dock holds no RowsSupportFragment or if the lookup throws.
     */
    val rowsFragment: RowsSupportFragment?
        get() = runCatching {
            childFragmentManager.findFragmentById(R.id.playback_controls_dock) as? RowsSupportFragment
        }.getOrNull()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsTracker.getInstance(context!!).logView(this)
    }

    // Calls the private updateBackground() of PlaybackSupportFragment
    private fun updateBackground() {
        // Any reflective failure, such as a missing method, is swallowed and the background stays
        // as it was.
        runCatching {
            PlaybackSupportFragment::class.java.getDeclaredMethod("updateBackground").run {
                isAccessible = true
                invoke(this@MultiStateAudioFragment)
            }
        }
    }

    private fun RowsSupportFragment.setExternalAdapterListener(listener: ItemBridgeAdapter.AdapterListener) {
        runCatching {
            RowsSupportFragment::class.java.getDeclaredMethod("setExternalAdapterListener", ItemBridgeAdapter.AdapterListener::class.java).run {
                isAccessible = true
                invoke(this@setExternalAdapterListener, listener)
            }
        }
    }

    protected open fun onCreatePlaybackView(inflater: LayoutInflater, container: ViewGroup?): View {
        // The root and background views are written into the base class's private fields, so base
        // code that reads them uses this layout.
        mRootView = inflater.inflate(R.layout.view_audio_visualizer, container, false)
        mBackgroundView = mRootView?.findViewById<View>(R.id.playback_fragment_background)
        // After re-creation the child fragment manager may still hold the rows fragment, so it is
        // reused; otherwise a new one is created and committed into the dock.
        mRowsSupportFragment = childFragmentManager.findFragmentById(R.id.playback_controls_dock) as RowsSupportFragment?
        if (mRowsSupportFragment == null) {
            mRowsSupportFragment = RowsSupportFragment()
            childFragmentManager.beginTransaction().replace(R.id.playback_controls_dock, mRowsSupportFragment!!).commit()
        }
        // With no adapter, an empty one backed by a ClassPresenterSelector is installed through
        // setAdapter; an existing adapter is handed to the rows fragment.
        if (mAdapter == null) {
            setAdapter(ArrayObjectAdapter(ClassPresenterSelector()))
        } else {
            mRowsSupportFragment?.adapter = mAdapter
        }
        mRowsSupportFragment?.onItemViewSelectedListener = mOnItemViewSelectedListener
        mRowsSupportFragment?.onItemViewClickedListener = mOnItemViewClickedListener
        mBgAlpha = 255
        updateBackground()
        mRowsSupportFragment?.setExternalAdapterListener(mAdapterListener)
        progressBarManager?.setRootView(mRootView as ViewGroup)
        return mRootView!!
    }

    open fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inside apply, backgroundType resolves to the fragment's property, not to the ViewGroup,
        // so this sets the fragment's background type to BG_LIGHT.
        return (onCreatePlaybackView(inflater, container) as ViewGroup).apply {
            backgroundType = PlaybackSupportFragment.BG_LIGHT
        }
    }

    override fun onResume() {
        super.onResume()
        view?.requestFocus()
        view?.postDelayed(500) { it.requestFocus() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        with(activity?.currentFocus) { this?.clearFocus() }
        return MultiStateView(inflater.context).apply {
            stateView = this
            keepScreenOn = true
            setViewForState(
                onCreateContentView(inflater, this, savedInstanceState), MultiStateView.ViewState.CONTENT
            )
            setViewForState(
                onCreateErrorView(inflater, this, savedInstanceState), MultiStateView.ViewState.ERROR
            )
            setViewForState(
                onCreateEmptyView(inflater, this, savedInstanceState), MultiStateView.ViewState.EMPTY
            )
            setViewForState(
                onCreateLoadingView(inflater, this, savedInstanceState), MultiStateView.ViewState.LOADING
            )
            animateLayoutChanges = true
            // Debouncing keeps only the last state of a burst: showLoading followed by showContent
            // 300 ms later applies only CONTENT, 500 ms after the second call.
            bind(stateObservable.debounce(500, TimeUnit.MILLISECONDS)) {
                viewState = it
            }
            setBackgroundColor(Color.BLACK)
            // Applied at once because the debounced stream delivers even the subject's current
            // value only after 500 ms; a view re-created after an error shows initialState first,
            // then ERROR.
            viewState = initialState
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // With the reference gone, later error changes skip the rebind instead of touching a
        // destroyed view.
        stateView = null
    }

    open fun onCreateErrorView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.lb_error_fragment, container, false).also {
            // Binds the error already held, since ErrorDelegate rebinds only on a later change.
            onBindErrorView(it, error)
        }
    }

    open fun onCreateEmptyView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return View(inflater.context)
    }

    open fun onCreateLoadingView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.view_loading, container, false)
    }

    open fun onBindErrorView(errorView: View, error: Throwable?) {
        errorView.findViewById<TextView?>(R.id.message)?.apply {
            text = error?.findMessage(errorView.context)
            visibility = View.VISIBLE
        }
        errorView.findViewById<Button?>(R.id.button)?.apply {
            visibility = View.VISIBLE
            setText(R.string.retry)
            setOnClickListener {
                onRetry()
            }
            requestFocus()
        }
    }

    open fun showContent() {
        error = null
        stateObservable.onNext(MultiStateView.ViewState.CONTENT)
    }

    open fun showLoading() {
        error = null
        stateObservable.onNext(MultiStateView.ViewState.LOADING)
    }

    open fun showError(error: Throwable? = null, onRetry: () -> Unit = {}) {
        // The error is set before the state is pushed, so the error view is already bound when the
        // debounced ERROR state reveals it.
        this.error = error
        this.onRetry = onRetry
        stateObservable.onNext(MultiStateView.ViewState.ERROR)
    }

    open fun showEmpty() {
        error = null
        stateObservable.onNext(MultiStateView.ViewState.EMPTY)
    }

    // Private fields of the leanback base classes, accessed via reflection
    private var mState by MStateDelegate(VideoSupportFragment::class)

    private var mMediaPlaybackCallback by MMediaPlaybackCallbackDelegate(VideoSupportFragment::class)

    /**
     * Reads the base class's private field; on any reflective failure it falls back to the
     * leanback default from resources, and the setter ignores failed writes.
     */
    protected var mShowTimeMs: Int
        get() {
            return kotlin.runCatching {
                PlaybackSupportFragment::class.java.getDeclaredField("mShowTimeMs").run {
                    isAccessible = true
                    getInt(this@MultiStateAudioFragment)
                }
            }.getOrElse {
                resources.getInteger(R.integer.lb_playback_controls_show_time_ms)
            }
        }


        set(value) {
            runCatching {
                PlaybackSupportFragment::class.java.getDeclaredField("mShowTimeMs").run {
                    isAccessible = true
                    set(this@MultiStateAudioFragment, value)
                }
            }
        }

    /**
     * Each delegate reads or writes the same-named field declared on the class it is given, so
     * these property names must match those fields exactly.
     */
    private var mRootView by MRootViewDelegate(PlaybackSupportFragment::class)

    private var mBackgroundView by MBackgroundViewDelegate(PlaybackSupportFragment::class)

    private var mRowsSupportFragment by MRowsSupportFragmentDelegate(PlaybackSupportFragment::class)

    private var mAdapter by MAdapterDelegate(PlaybackSupportFragment::class)

    private val mOnItemViewSelectedListener by MOnItemViewSelectedListenerDelegate(PlaybackSupportFragment::class)

    private val mOnItemViewClickedListener by MOnItemViewClickedListenerDelegate(PlaybackSupportFragment::class)

    private var mBgAlpha by MBgAlphaDelegate(PlaybackSupportFragment::class)

    private val mAdapterListener by MAdapterListenerDelegate(PlaybackSupportFragment::class)
}
