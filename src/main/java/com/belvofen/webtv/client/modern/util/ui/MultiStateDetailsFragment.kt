/*
 * Base for a leanback details screen that wraps the details content in a MultiStateView with
 * content, error, empty and loading layers, stacked over a cross-fading background image and a dim
 * overlay. Subclasses call the show methods, which push a state into a BehaviorSubject; the view
 * observes it debounced by 500 ms, so quick successive changes collapse to the last one. The
 * fragment is its own Picasso Target: loadBackground feeds the image callbacks, which set a
 * drawable that an observable property forwards to the ImageSwitcher. Backgrounds only appear
 * after onCreateView has built the switcher.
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

import androidx.core.content.ContextCompat
import androidx.leanback.app.DetailsSupportFragment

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

/**
 * viewState is the layer set on the MultiStateView when the view is built, before any debounced
 * state arrives.
 */
abstract class MultiStateDetailsFragment(
    private val viewState: MultiStateView.ViewState = MultiStateView.ViewState.CONTENT
) : DetailsSupportFragment(), Target {

    /**
     * A BehaviorSubject keeps the latest state, so a view created later replays it when it binds.
     */
    private val stateObservable = BehaviorSubject.createDefault(MultiStateView.ViewState.CONTENT)

    /**
     * Replaced by each showError call and run by the error view's retry button; the default does
     * nothing.
     */
    private var onRetryListener: () -> Unit = {}

    /**
     * Each assignment goes straight to the switcher, which animates to the new drawable; while the
     * switcher is null the drawable is kept but not shown.
     */
    private var mBackground: Drawable? by Delegates.observable(null) { _, _, drawable ->
        mBackgroundImage?.setImageDrawable(drawable)
    }

    private var mBackgroundImage: ImageSwitcher? = null

    /**
     * Rebinds the error layer only when the error changes, so repeating showError with the same
     * throwable does not rebind.
     */
    private var error: Throwable? by Delegates.observable(null) { _, old, new ->
        if (old != new) {
            (view as? MultiStateView)?.getView(MultiStateView.ViewState.ERROR)?.let { v ->
                onBinErrorView(v, new)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AnalyticsTracker.getInstance(context!!).logView(this)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Clearing mBackground first also pushes null into the switcher through the observer,
        // before the switcher reference is dropped.
        mBackground = null
        mBackgroundImage = null
    }

    fun loadBackground(url: String?) {
        // Cancelling first stops a slower earlier request from replacing the newer background.
        Picasso.get().cancelRequest(this)
        if (url.isNullOrBlank()) {
            // A null or blank URL clears the background by going through the loaded path with no
            // bitmap.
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
        // Without resources, for example once detached, the background is set to null instead.
        mBackground = if (null == context?.resources) null else BitmapDrawable(context!!.resources, bitmap)
    }

    override fun onResume() {
        super.onResume()
        //  Force focus
        view?.requestFocus()
        // Focus is requested again after 500 ms, the same delay as the state debounce.
        view?.postDelayed(500) {
            it.requestFocus()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        activity?.currentFocus?.clearFocus()

        val view = MultiStateView(inflater.context).apply {
            // Leanback's own details view becomes the CONTENT layer, inflated with the
            // MultiStateView as its parent.
            setViewForState(super.onCreateView(inflater, this, savedInstanceState)!!, MultiStateView.ViewState.CONTENT)
            setViewForState(onCreateErrorView(inflater, this , savedInstanceState), MultiStateView.ViewState.ERROR)
            setViewForState(onCreateEmptyView(inflater, this , savedInstanceState), MultiStateView.ViewState.EMPTY)
            setViewForState(onCreateLoadingView(inflater, this , savedInstanceState), MultiStateView.ViewState.LOADING)

            setAnimateLayoutChanges(true)

            setViewState(viewState)
        }

        // With the 500 ms debounce, showLoading followed by showContent 100 ms later shows only
        // the content.
        view.bind(stateObservable.debounce(500, TimeUnit.MILLISECONDS)) { state ->
            setViewState(state)
        }

        mBackgroundImage = ImageSwitcher(inflater.context).apply {
            setFactory {
                ImageView(this@MultiStateDetailsFragment.context).apply {
                    scaleType = ImageView.ScaleType.CENTER_CROP
                }
            }
        }

        mBackgroundImage?.apply {
            inAnimation = AnimationUtils.loadAnimation(this@MultiStateDetailsFragment.context, R.anim.fade_in)
            outAnimation = AnimationUtils.loadAnimation(this@MultiStateDetailsFragment.context, R.anim.fade_out)
        }


        val colorOverlay = View(inflater.context).apply {
            setBackgroundColor(ContextCompat.getColor(inflater.context, R.color.detailsOverlayDim))
        }

        // Children stack bottom to top: background, dim overlay, then the state views; -1 is
        // MATCH_PARENT.
        return FrameLayout(inflater.context).apply {
            addView(mBackgroundImage, -1, -1)
            addView(colorOverlay, -1, -1)
            addView(view, -1, -1)
        }
    }

    open fun onCreateErrorView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.lb_error_fragment, container ,false).apply {
            // Binds whatever error is already set when the layer is created, which may be null.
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
     * Both lookups are null-safe, so an overriding layout without these ids is skipped rather than
     * failing.
     */
    open fun onBinErrorView(errorView: View, error: Throwable?) {
        errorView.findViewById<TextView>(R.id.message)?.apply {
            // A null error leaves the message empty while still showing the text view.
            text = error?.run { findMessage(errorView.context) }
            visibility = View.VISIBLE
        }

        errorView.findViewById<Button>(R.id.button)?.apply {
            visibility = View.VISIBLE
            setText(R.string.retry)
            setOnClickListener {
                onRetryListener()
            }

            // Focus goes to the retry button so the remote can press it straight away.
            requestFocus()
        }
    }

    fun showContent() {
        error = null
        stateObservable.onNext(MultiStateView.ViewState.CONTENT)
    }

    fun showLoading() {
        error = null
        stateObservable.onNext(MultiStateView.ViewState.LOADING)
    }

    fun showError(error: Throwable? = null, onRetry: () -> Unit = {}) {
        // The error and listener are stored before the state is pushed, so the error layer is
        // already bound when it appears.
        this.error = error
        onRetryListener = onRetry
        stateObservable.onNext(MultiStateView.ViewState.ERROR)
    }

    fun showEmpty() {
        error = null
        stateObservable.onNext(MultiStateView.ViewState.EMPTY)
    }
}
