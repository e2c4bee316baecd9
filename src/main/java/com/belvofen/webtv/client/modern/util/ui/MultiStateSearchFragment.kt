/*
 * Wraps the leanback search screen in a MultiStateView that switches among content, error, empty
 * and loading child views. The show methods push a state into a BehaviorSubject, and the view
 * follows it through a 500 ms debounce, so only the last state of a quick burst is displayed. The
 * current error and retry action live in fields. Changing the error rebinds an existing error
 * view. Subclasses can replace the three extra views or the error binding.
 */
package com.belvofen.webtv.client.modern.util.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.leanback.app.SearchSupportFragment
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.ellas.util.postDelayed
import com.belvofen.webtv.client.modern.util.bind
import com.belvofen.webtv.client.repository.analytics.AnalyticsTracker
import com.belvofen.webtv.client.repository.util.findMessage
import com.kennyc.view.MultiStateView
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import kotlin.properties.Delegates
import com.kennyc.view.MultiStateView.ViewState.CONTENT as VS_CONTENT
import com.kennyc.view.MultiStateView.ViewState.EMPTY as VS_EMPTY
import com.kennyc.view.MultiStateView.ViewState.ERROR as VS_ERROR
import com.kennyc.view.MultiStateView.ViewState.LOADING as VS_LOADING

abstract class MultiStateSearchFragment : SearchSupportFragment() {

    /**
     * Starts at LOADING, and a view created later (for example after view recreation) receives the
     * latest state on subscription.
     */
    private val stateObservable = BehaviorSubject.createDefault(VS_LOADING)
    private var onRetryListener: () -> Unit = {}

    /**
     * Rebinds only when the error differs by equals and the root view exists; before that,
     * onCreateErrorView binds the current error itself.
     */
    private var error: Throwable? by Delegates.observable<Throwable?>(null) { _, oldError, newError ->
        if (oldError != newError) {
            (view as MultiStateView?)?.getView(VS_ERROR)?.let { onBindErrorView(it, newError) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsTracker.getInstance(context!!).logView(this)
    }

    override fun onResume() {
        super.onResume()
        view?.requestFocus()
        // Focus is requested immediately and again 500 ms later through the project's postDelayed
        // helper, whose lambda receives the view.
        view?.postDelayed(500L) { it.requestFocus() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        activity?.currentFocus?.clearFocus()

        return MultiStateView(inflater.context).also { multiState ->
            multiState.setViewForState(super.onCreateView(inflater, multiState, savedInstanceState)!!, VS_CONTENT)
            multiState.setViewForState(onCreateErrorView(inflater, multiState, savedInstanceState), VS_ERROR)
            multiState.setViewForState(onCreateEmptyView(inflater, multiState, savedInstanceState), VS_EMPTY)
            multiState.setViewForState(onCreateLoadingView(inflater, multiState, savedInstanceState), VS_LOADING)

            multiState.setAnimateLayoutChanges(true)

            // With the debounce, calling showLoading and then showContent 200 ms apart displays
            // only CONTENT, 500 ms after the second call.
            multiState.bind(stateObservable.debounce(500, TimeUnit.MILLISECONDS)) {
                setViewState(it)
            }
        }
    }

    open fun onCreateErrorView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.lb_error_fragment, container, false)
            .also { view -> onBindErrorView(view, error)}

    open fun onCreateEmptyView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        View(inflater.context)

    open fun onCreateLoadingView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.view_loading, container, false)

    /**
     * Привязываем данные к стандартной разметке lb_error_fragment.xml
     */
    open fun onBindErrorView(errorView: View, error: Throwable?) {
        errorView.findViewById<TextView?>(R.id.message)?.apply {
            text = error?.findMessage(errorView.context)
            visibility = View.VISIBLE
        }
        errorView.findViewById<Button?>(R.id.button)?.apply {
            visibility = View.VISIBLE
            setText(R.string.retry)
            // The listener field is read at click time, so a later showError with a new retry
            // action works without rebinding.
            setOnClickListener { onRetryListener() }
            requestFocus()
        }
    }

    fun showContent() {
        // Resetting the error to null means a later showError with the same Throwable still
        // differs from the stored value and triggers a rebind.
        error = null
        stateObservable.onNext(VS_CONTENT)
    }

    fun showLoading() {
        error = null
        stateObservable.onNext(VS_LOADING)
    }

    fun showError(error: Throwable? = null, onRetry: () -> Unit = {}) {
        // With the default null error, the message text is set to null.
        this.error = error
        this.onRetryListener = onRetry
        stateObservable.onNext(VS_ERROR)
    }

    fun showEmpty() {
        error = null
        stateObservable.onNext(VS_EMPTY)
    }
}
