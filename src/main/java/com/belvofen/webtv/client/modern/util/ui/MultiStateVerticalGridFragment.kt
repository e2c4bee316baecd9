/*
 * Wraps a leanback vertical grid in a MultiStateView that switches between content, loading, error
 * and empty views, with a Picasso-loaded background image drawn behind the grid. The show methods
 * push a state into a BehaviorSubject, and onCreateView binds that subject to the MultiStateView
 * after a 500 ms debounce. The error property rebinds the error view whenever it changes. The
 * fragment is its own Picasso Target, and it hands BrowseSupportFragment an adapter that forwards
 * entrance transitions.
 */
package com.belvofen.webtv.client.modern.util.ui

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageSwitcher
import android.widget.ImageView
import android.widget.TextView

import androidx.leanback.app.BrowseSupportFragment
import androidx.leanback.app.VerticalGridSupportFragment
import androidx.leanback.widget.VerticalGridPresenter
import androidx.leanback.widget.VerticalGridView

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.ellas.util.postDelayed
import com.belvofen.webtv.client.modern.util.bind
import com.belvofen.webtv.client.repository.analytics.AnalyticsTracker
import com.belvofen.webtv.client.repository.util.findMessage
import com.kennyc.view.MultiStateView
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

import kotlin.properties.Delegates

abstract class MultiStateVerticalGridFragment(private val columnCount: Int = 5) : VerticalGridSupportFragment(), Target, BrowseSupportFragment.MainFragmentAdapterProvider {
    private var mBackgroundImage: ImageSwitcher? = null

    /**
     * Each assignment pushes the drawable into the ImageSwitcher, which fades it in; the
     * assignment does nothing to the screen while no view exists.
     */
    private var mBackground: Drawable? by Delegates.observable(null) { _, _, new ->
        mBackgroundImage?.setImageDrawable(new)
    }

    /**
     * Lazy, so browse gets the same adapter instance on every call.
     */
    private val fragmentAdapter by lazy { MainFragmentAdapter(this) }

    override fun getMainFragmentAdapter(): BrowseSupportFragment.MainFragmentAdapter<*> = fragmentAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsTracker.getInstance(requireContext()).logView(this)
        // The column count comes from the constructor and defaults to 5.
        gridPresenter = VerticalGridPresenter()
        gridPresenter.numberOfColumns = columnCount
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBackgroundImage = null
        mBackground = null
    }

    /**
     * Cancelling the pending request on this target first stops an older, slower URL from
     * replacing the image for a newer one.
     */
    fun loadBackground(url: String?) {
        Picasso.get()
                .cancelRequest(this)
        // A null or blank URL clears the background through onBitmapLoaded with a null bitmap,
        // which wraps it in a drawable holding no bitmap.
        if (url == null || url.isBlank()) {
            onBitmapLoaded(null, Picasso.LoadedFrom.MEMORY)
        } else {
            Picasso.get()
                    .load(url)
                    .into(this)
        }
    }

    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
        mBackground = placeHolderDrawable
    }

    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
        mBackground = errorDrawable
    }

    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
        // When the fragment has no context the background becomes null.
        mBackground = context?.resources?.let { BitmapDrawable(it, bitmap) }
    }

    /**
     * Null before onCreateView and after the view is destroyed.
     */
    val verticalGridView: VerticalGridView?
        get() = view?.findViewById(R.id.browse_grid)

    override fun onResume() {
        super.onResume()

        view?.requestFocus()
        // Focus is asked for again after 500 ms, which matches the state debounce, so a state view
        // swapped in late can still receive focus.
        view?.postDelayed(500) {
            it.requestFocus()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Drops focus held by the previous screen before the new hierarchy is built.
        activity?.currentFocus?.clearFocus()

        // Every container uses FOCUS_AFTER_DESCENDANTS, so a child gets focus first and the
        // container takes it only when no child can.
        val multiStateView = MultiStateView(inflater.context).apply {
            isFocusable = true
            isFocusableInTouchMode = true
            descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        }

        // The content state is a FrameLayout with the background switcher added first, so it sits
        // behind the grid.
        val contentContainer = FrameLayout(inflater.context).apply {
            isFocusable = true
            isFocusableInTouchMode = true
            descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        }
        // The factory supplies the two center-cropped ImageViews that the switcher fades between.
        mBackgroundImage = ImageSwitcher(inflater.context).apply {
            setFactory {
                ImageView(this@MultiStateVerticalGridFragment.context).apply {
                    scaleType = ImageView.ScaleType.CENTER_CROP
                }
            }
            inAnimation = AnimationUtils.loadAnimation(this@MultiStateVerticalGridFragment.context, R.anim.fade_in)
            outAnimation = AnimationUtils.loadAnimation(this@MultiStateVerticalGridFragment.context, R.anim.fade_out)
        }
        contentContainer.addView(mBackgroundImage, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The grid is inflated with multiStateView as its container, then placed inside
        // contentContainer.
        val contentView = super.onCreateView(inflater, multiStateView, savedInstanceState)?.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            (this as? ViewGroup)?.apply {
                descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
            }
        }
        contentContainer.addView(contentView)
        multiStateView.setViewForState(contentContainer, MultiStateView.ViewState.CONTENT)

        // onCreateErrorView reads the current error, so an error set before the view existed is
        // shown.
        val errorView = onCreateErrorView(inflater, multiStateView, savedInstanceState).apply {
            isFocusable = true
            isFocusableInTouchMode = true
            (this as? ViewGroup)?.apply {
                descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
            }
        }
        multiStateView.setViewForState(errorView, MultiStateView.ViewState.ERROR)

        val emptyView = onCreateEmptyView(inflater, multiStateView, savedInstanceState).apply {
            isFocusable = true
            isFocusableInTouchMode = true
            (this as? ViewGroup)?.apply {
                descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
            }
        }
        multiStateView.setViewForState(emptyView, MultiStateView.ViewState.EMPTY)

        val loadingView = onCreateLoadingView(inflater, multiStateView, savedInstanceState).apply {
            isFocusable = true
            isFocusableInTouchMode = true
            (this as? ViewGroup)?.apply {
                descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
            }
        }
        multiStateView.setViewForState(loadingView, MultiStateView.ViewState.LOADING)

        multiStateView.isAnimateLayoutChanges = true

        // Only the last state within 500 ms is applied: showLoading followed by showContent 100 ms
        // later shows content with no loading flash.
        val stateDebounce = stateObservable.debounce(500, TimeUnit.MILLISECONDS)
        multiStateView.bind(stateDebounce) { viewState = it }
        return multiStateView
    }

    /**
     * Open hooks that subclasses override to supply their own state views.
     */
    open fun onCreateErrorView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.lb_error_fragment, container, false).apply {
            onBinErrorView(this, error)
        }
    }

    open fun onCreateEmptyView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return View(inflater.context)
    }

    open fun onCreateLoadingView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.view_loading, container, false)
    }

    /**
     * Both lookups tolerate missing ids, so a custom error layout without a message or button
     * still binds. The button takes focus so the D-pad lands on retry.
     */
    open fun onBinErrorView(errorView: View, error: Throwable?) {
        errorView.findViewById<TextView>(R.id.message)?.apply {
            text = error?.findMessage(errorView.context)
            visibility = View.VISIBLE
        }
        errorView.findViewById<Button>(R.id.button)?.apply {
            visibility = View.VISIBLE
            setText(R.string.retry)
            setOnClickListener {
                onRetry()
            }
            requestFocus()
        }
    }

    /**
     * Starts at CONTENT and replays the latest state to the binding, so a state set before
     * onCreateView applies once the view is built.
     */
    private val stateObservable = BehaviorSubject.createDefault(MultiStateView.ViewState.CONTENT)

    // Rebinds the error view whenever the error changes
    private var error: Throwable? by Delegates.observable(null) { _, oldError: Throwable?, newError: Throwable? ->
        if (oldError != newError) {
            (view as MultiStateView?)?.apply {
                // The root view is the MultiStateView from onCreateView, so the error view is
                // rebound only while a view exists.
                val errorView = getView(MultiStateView.ViewState.ERROR)
                if (errorView != null) {
                    onBinErrorView(errorView, newError)
                }
            }
        }
    }

    /**
     * Every show method except showError resets the error before emitting. The error is always set
     * before the state, so the error view already carries the new message when the debounced
     * switch shows it.
     */
    fun showContent() {
        error = null
        stateObservable.onNext(MultiStateView.ViewState.CONTENT)
    }

    fun showLoading() {
        error = null
        stateObservable.onNext(MultiStateView.ViewState.LOADING)
    }

    /**
     * With no argument, the error state is shown with a null message text.
     */
    fun showError(error: Throwable? = null) {
        this.error = error
        stateObservable.onNext(MultiStateView.ViewState.ERROR)
    }

    fun showEmpty() {
        error = null
        stateObservable.onNext(MultiStateView.ViewState.EMPTY)
    }

    /**
     * By default retry does nothing.
     */
    open fun onRetry() = Unit

    /**
     * Forwards BrowseSupportFragment transition calls to the fragment's entrance-transition hooks
     * and always answers true after preparing.
     */
    class MainFragmentAdapter(
            fragment: MultiStateVerticalGridFragment
    ) : BrowseSupportFragment.MainFragmentAdapter<MultiStateVerticalGridFragment>(fragment) {
        override fun onTransitionPrepare(): Boolean {
            fragment.onEntranceTransitionPrepare()
            return true
        }
        override fun onTransitionStart() = fragment.onEntranceTransitionStart()
        override fun onTransitionEnd() = fragment.onEntranceTransitionEnd()
    }
}
