/*
 * Builds a leanback browse screen that can show content, loading, error or empty layouts, with a
 * Picasso-loaded background drawn behind the content. The show* methods push a state into a
 * BehaviorSubject. Its LiveData form is observed in onCreateView and applied to the
 * MultiStateView, so a state set before the view exists still takes effect once the view is built.
 * The current error and retry callback are kept in fields, and the error view is rebound whenever
 * the error changes. The fragment is also its own main-fragment adapter provider and makes ListRow
 * rows use BaseRowsSupportFragment.
 */
package com.belvofen.webtv.client.modern.util.ui

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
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
import androidx.leanback.app.HeadersSupportFragment
import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.widget.BrowseFrameLayout
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowHeaderPresenter

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.ellas.util.postDelayed
import com.belvofen.webtv.client.repository.analytics.AnalyticsTracker
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.belvofen.webtv.client.simple.util.toLiveData
import com.kennyc.view.MultiStateView
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import io.reactivex.subjects.BehaviorSubject

import kotlin.properties.Delegates

@SuppressLint("RestrictedApi")
abstract class MultiStateBrowseFragment(private val initialState: MultiStateView.ViewState = MultiStateView.ViewState.CONTENT) :
    BrowseSupportFragment(),
    BrowseSupportFragment.MainFragmentAdapterProvider, Target
{

    // Created on first request and then reused, so the browse host always gets the same adapter
    // instance.
    private var fragmentAdapter: MainFragmentAdapter? = null

    override fun getMainFragmentAdapter(): BrowseSupportFragment.MainFragmentAdapter<*> =
        fragmentAdapter ?: run {
            MainFragmentAdapter(this).apply {
                fragmentAdapter = this
            }
        }

    protected open fun onMultiStateViewCreated(multiStateView: MultiStateView) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHeadersTransitionOnBackEnabled(false)
        AnalyticsTracker.getInstance(requireContext())
            .logView(this)
        // Any ListRow shown by this browse fragment gets a BaseRowsSupportFragment, which retries
        // a failing onTransitionStart instead of crashing.
        mainFragmentRegistry.registerFragment(ListRow::class.java, object : FragmentFactory<RowsSupportFragment>() {
            override fun createFragment(arg: Any?): RowsSupportFragment {
                return BaseRowsSupportFragment()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Focus is requested right away and again through the postDelayed helper with 500, so
        // focus is requested a second time after the first attempt.
        view?.requestFocus()
        view?.apply {
            postDelayed(500) {
                requestFocus()
            }
        }
    }

    // Set in onCreateView and cleared in onDestroyView, so it is null whenever there is no view.
    internal var mBackgroundImage: ImageSwitcher? = null

    // Each assignment pushes the drawable into the switcher, which runs the fade animations; with
    // no view, only the field changes.
    private var mBackground: Drawable? by Delegates.observable(null) { _, _, new ->
        mBackgroundImage?.setImageDrawable(new)
    }

    fun loadBackground(url: String?) {
        // Cancels any pending load aimed at this fragment, so an older URL finishing late cannot
        // replace a newer background.
        Picasso.get().cancelRequest(this)

        if (url.isNullOrBlank()) {
            // A blank URL clears the background through the same path as a loaded bitmap, using a
            // BitmapDrawable with no bitmap.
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

    override fun onBitmapFailed(e: java.lang.Exception?, errorDrawable: Drawable?) {
        mBackground = errorDrawable
    }

    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
        // Without a context the background becomes null.
        mBackground = context?.resources?.let { BitmapDrawable(it, bitmap) }
    }


    // Subclasses set this to true to get the header click handling set up near the end of
    // onCreateView.
    open val isPageRow: Boolean = false

    @SuppressLint("RestrictedApi")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        activity?.run {
            currentFocus?.clearFocus()
        }
        val _context = inflater.context
        // This must stay the fragment's root view, because the error observer casts view to
        // MultiStateView.
        val multiStateView = MultiStateView(_context)
            .apply {
                isFocusable = true
                isFocusableInTouchMode = true
                descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
            }

        // The background switcher is added first, so it sits beneath the browse layout in this
        // frame.
        val container_inner = FrameLayout(_context)
            .apply {
                isFocusable = true
                isFocusableInTouchMode = true
                descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
            }
        val contentView = super.onCreateView(inflater, multiStateView, savedInstanceState)
            ?.apply {
                isFocusable = true
                isFocusableInTouchMode = true
                (this as? ViewGroup)?.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
            }

        val imageSwitcher = ImageSwitcher(_context)
        mBackgroundImage = imageSwitcher
        // The switcher asks this factory for the two center-cropped ImageViews it alternates
        // between.
        mBackgroundImage?.setFactory {
            val imageView = ImageView(context)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            imageView
        }
        mBackgroundImage?.setInAnimation(
            AnimationUtils.loadAnimation(context, R.anim.fade_in)
        )
        mBackgroundImage?.setOutAnimation(
            AnimationUtils.loadAnimation(context, R.anim.fade_out)
        )
        // -1 and -1 are MATCH_PARENT for width and height, so the background fills the frame.
        container_inner.addView(imageSwitcher, -1, -1)

        container_inner.addView(contentView)

        multiStateView.setViewForState(container_inner, MultiStateView.ViewState.CONTENT)

        // The default error view is bound with the current error while it is being created.
        onCreateErrorView(inflater, multiStateView, savedInstanceState)
            .apply {
                isFocusable = true
                isFocusableInTouchMode = true
                (this as? ViewGroup)?.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
            }
            .run {
                multiStateView.setViewForState(this, MultiStateView.ViewState.ERROR)
            }

        onCreateEmptyView(inflater, multiStateView, savedInstanceState)
            .apply {
                isFocusable = true
                isFocusableInTouchMode = true
                (this as? ViewGroup)?.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
            }
            .run {
                multiStateView.setViewForState(this, MultiStateView.ViewState.EMPTY)
            }

        onCreateLoadingView(inflater, multiStateView, savedInstanceState)
            .apply {
                isFocusable = true
                isFocusableInTouchMode = true
                (this as? ViewGroup)?.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
            }
            .run {
                multiStateView.setViewForState(this, MultiStateView.ViewState.LOADING)
            }

        multiStateView.setAnimateLayoutChanges(true)
        // The initial state is shown right away; the observer below then applies later states.
        multiStateView.viewState = initialState

        multiStateView.isFocusable = true
        multiStateView.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS

        // Tied to the view lifecycle, so emissions are ignored after onDestroyView. The view state
        // is only reassigned when it differs, but focus is requested on every emission.
        state.observe(viewLifecycleOwner) {
            if (it != multiStateView.viewState)
                multiStateView.viewState = it
            multiStateView.postRequestFocus()
        }

        // Called after all four state views are registered, so subclasses can look up any of them.
        onMultiStateViewCreated(multiStateView)

        if (isPageRow) {
            // For page rows, clicking a header selects its current position with smooth scrolling.
            // Clearing the selected listener keeps header movement alone from switching pages.
            headersSupportFragment?.setOnHeaderClickedListener(
                HeadersSupportFragment.OnHeaderClickedListener { _: RowHeaderPresenter.ViewHolder?, _: Row? ->
                    setSelectedPosition(headersSupportFragment.selectedPosition, true)
                })
            headersSupportFragment?.setOnHeaderViewSelectedListener(null)
        }

        /**
         * Wraps the original focus search listener so that any exception it throws is ignored
         **/
        val mBrowseFrame = (contentView?.findViewById<View>(R.id.browse_frame) as? BrowseFrameLayout)
        // Captured before replacement, so the wrapper delegates to the original listener instead
        // of calling itself.
        val oldMListener = mBrowseFrame?.onFocusSearchListener
        mBrowseFrame?.setOnFocusSearchListener { focused, direction ->
            runCatching { oldMListener?.onFocusSearch(focused, direction) }.getOrNull()
        }

        return multiStateView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The switcher is cleared first, so the observable's null assignment on the next line does
        // not touch the destroyed view.
        mBackgroundImage = null
        mBackground = null
    }

    // The default uses leanback's error layout and fills it through onBinErrorView.
    open fun onCreateErrorView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater.inflate(R.layout.lb_error_fragment, parent, false)
            .apply {
                onBinErrorView(this, error)
            }


    // The default empty view is a blank focusable view, so focus still has somewhere to land.
    open fun onCreateEmptyView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        View(inflater.context)
            .apply {
                isFocusable = true
            }

    open fun onCreateLoadingView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.view_loading, container, false)

    // The click listener reads onRetryListener when clicked, so it always runs the callback most
    // recently given to showError.
    open fun onBinErrorView(errorView: View, error: Throwable?) {
        errorView.findViewById<TextView?>(R.id.message)?.apply {
            text = error?.findMessage(errorView.context)
            visibility = View.VISIBLE
        }
        errorView.findViewById<Button?>(R.id.button)?.apply {
            visibility = View.VISIBLE
            setText(R.string.retry)
            setOnClickListener {
                onRetryListener()
            }
            requestFocus()
        }
    }

    // When the error changes and a view exists, the error view is rebound at once; otherwise it is
    // bound when onCreateErrorView next runs.
    private var error: Throwable? by Delegates.observable(null) { _, old, new ->
        if (old != new)
            view?.let { it as MultiStateView }?.getView(MultiStateView.ViewState.ERROR)
                ?.let {
                    onBinErrorView(it, new)
                }
    }
    // Keeps the latest state, so a newly created view observes the most recent show* call rather
    // than only later ones.
    private val stateObservable =
        BehaviorSubject.createDefault(initialState)
    private val state = stateObservable.toLiveData()


    // Does nothing until showError supplies a callback.
    private var onRetryListener = { }

    fun showContent() {
        // Clearing the error rebinds the error view with no message before the state switches
        // away.
        error = null
        stateObservable.onNext(MultiStateView.ViewState.CONTENT)
    }

    fun showLoading() {
        error = null
        stateObservable.onNext(MultiStateView.ViewState.LOADING)
    }

    // The error is stored first, which rebinds the error view, then the retry callback is stored,
    // and only then is ERROR emitted.
    fun showError(error: Throwable? = null, onRetry: () -> Unit = {}) {
        this.error = error
        onRetryListener = onRetry
        stateObservable.onNext(MultiStateView.ViewState.ERROR)
    }

    fun showEmpty() {
        error = null
        stateObservable.onNext(MultiStateView.ViewState.EMPTY)
    }


    // Forwards scrolling, expansion, entrance transition and alignment calls to the fragment's
    // rows fragment, with no effect (or false) when there is none.
    private class MainFragmentAdapter(private val fragment: MultiStateBrowseFragment) :
        BrowseSupportFragment.MainFragmentAdapter<MultiStateBrowseFragment>(fragment) {

        fun fragmentInstance(): MultiStateBrowseFragment {
            return fragment
        }

        override fun isScrolling(): Boolean {
            return fragment.rowsSupportFragment?.isScrolling ?: false
        }

        override fun setExpand(expand: Boolean) {
            fragment.rowsSupportFragment?.setExpand(expand)
        }

        override fun setEntranceTransitionState(state: Boolean) {
            fragment.rowsSupportFragment?.setEntranceTransitionState(state)
        }

        override fun setAlignment(windowAlignOffsetFromTop: Int) {
            fragment.rowsSupportFragment?.setAlignment(windowAlignOffsetFromTop)
        }

        /**
         * Returning false reports no transition preparation for this fragment.
         */
        override fun onTransitionPrepare(): Boolean {
            return false
        }

    }

    class BaseRowsSupportFragment : RowsSupportFragment() {

        // Retries onTransitionStart() on the main looper when the base implementation throws
        private val handler = Handler(Looper.getMainLooper())
        /**
         * On failure it logs and posts itself again, repeating until the base call succeeds or the
         * view is destroyed.
         */
        override fun onTransitionStart() {
            try {
                super.onTransitionStart()
            } catch (e: Throwable) {
                Log.w("BrowseFragment", e.toString())
                handler.post { onTransitionStart() }
            }
        }

        override fun onDestroyView() {
            super.onDestroyView()
            // Drops pending retries, so none run after the view is gone.
            handler.removeCallbacksAndMessages(null)
        }
    }
}
