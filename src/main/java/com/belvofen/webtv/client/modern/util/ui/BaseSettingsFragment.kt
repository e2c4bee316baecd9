/*
 * Hosts leanback settings inside a MultiStateView that switches between content, error, empty and
 * loading views. Subclasses call showContent, showLoading, showError or showEmpty, which push a
 * state into a BehaviorSubject; the view subscribes to it while it exists. The preference screens
 * are PrefFragment instances built from preferenceResourceId, where nested screens are rooted at
 * the tapped screen's key. Each screen forwards binding to the subclass's onBindPreferences. The
 * fragment also owns its own ViewModelStore, which is cleared in onDestroy.
 */
package com.belvofen.webtv.client.modern.util.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.annotation.XmlRes
import androidx.leanback.preference.LeanbackPreferenceFragment
import androidx.leanback.preference.LeanbackSettingsFragment
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.preference.Preference
import androidx.preference.PreferenceFragment
import androidx.preference.PreferenceScreen
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.modern.util.bundleOf
import com.belvofen.webtv.client.repository.util.findMessage
import com.kennyc.view.MultiStateView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.BehaviorSubject
import kotlin.properties.Delegates

abstract class BaseSettingsFragment : LeanbackSettingsFragment(),
    ViewModelStoreOwner {

    private val store = ViewModelStore()
    /**
     * Because it is a BehaviorSubject, a re-created view immediately receives the last requested
     * state.
     */
    private val stateObservable: BehaviorSubject<MultiStateView.ViewState> =
        BehaviorSubject.createDefault(MultiStateView.ViewState.CONTENT)
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Replaced by each showError call. The retry button reads it at click time, so it always runs
     * the latest callback.
     */
    private var onRetryListener: () -> Unit = {}

    /**
     * Uses super.getView() because the overridden getView returns only the content child. Before
     * the view exists, nothing is rebound, and onCreateErrorView binds the current error instead.
     */
    private var error: Throwable? by Delegates.observable(null) { _, old, new ->
        if (old != new) (super.getView() as? MultiStateView)?.getView(MultiStateView.ViewState.ERROR)
            ?.let { errorView -> onBinErrorView(errorView, new) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val multiStateView = MultiStateView(activity)

        // The settings view from super must be non-null, or the !! throws.
        multiStateView.setViewForState(super.onCreateView(inflater, multiStateView, savedInstanceState)!!, MultiStateView.ViewState.CONTENT)
        multiStateView.setViewForState(onCreateErrorView(inflater, multiStateView, savedInstanceState), MultiStateView.ViewState.ERROR)
        multiStateView.setViewForState(onCreateEmptyView(inflater, multiStateView, savedInstanceState), MultiStateView.ViewState.EMPTY)
        multiStateView.setViewForState(onCreateLoadingView(inflater, multiStateView, savedInstanceState), MultiStateView.ViewState.LOADING)

        multiStateView.isAnimateLayoutChanges = true

        // distinctUntilChanged stops repeated calls with the same state from reapplying it.
        disposables += stateObservable.distinctUntilChanged()
            .subscribe(multiStateView::setViewState)

        return multiStateView
    }

    override fun getView(): View? =
        (super.getView() as? MultiStateView)?.getView(MultiStateView.ViewState.CONTENT)

    override fun onDestroyView() {
        // clear() rather than dispose() keeps the container usable for the subscription made by
        // the next onCreateView.
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * The callback passes each PrefFragment to the subclass's onBindPreferences. The arguments
     * carry the XML resource and root key that onCreatePreferences reads back.
     */
    private fun createFragment(root: String?) = PrefFragment().apply {
        onBindCallback = { this@BaseSettingsFragment.onBindPreferences(this) }
        arguments = bundleOf("prefResId" to preferenceResourceId, "root" to root)
    }

    @get:XmlRes
    abstract val preferenceResourceId: Int

    abstract fun onBindPreferences(target: LeanbackPreferenceFragment)

    override fun onPreferenceStartInitialScreen() {
        startPreferenceFragment(createFragment(null))
    }

    /**
     * Fragment-type preferences are not opened by this class.
     */
    override fun onPreferenceStartFragment(caller: PreferenceFragment?, pref: Preference?): Boolean =
        false

    override fun onPreferenceStartScreen(caller: PreferenceFragment, pref: PreferenceScreen?): Boolean {
        // A screen without a key gives a null root, which loads the whole resource again.
        startPreferenceFragment(createFragment(pref?.key))
        return true
    }

    override fun getViewModelStore(): ViewModelStore =
        store

    open fun onCreateErrorView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.lb_error_fragment, container, false).apply {
            onBinErrorView(this, error)
        }

    open fun onCreateEmptyView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        View(inflater.context)

    open fun onCreateLoadingView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.view_loading, container, false)

    open fun onBinErrorView(errorView: View, error: Throwable?) {
        errorView.findViewById<TextView>(R.id.message)?.apply {
            // A null error leaves the message text null.
            text = error?.findMessage(errorView.context)
            visibility = View.VISIBLE
        }
        errorView.findViewById<Button>(R.id.button)?.apply {
            visibility = View.VISIBLE
            setText(R.string.retry)
            setOnClickListener {
                onRetryListener()
            }
        }
    }

    fun showContent() {
        // Resetting the error here means a later showError with the same Throwable still counts as
        // a change and rebinds the error view.
        error = null
        stateObservable.onNext(MultiStateView.ViewState.CONTENT)
    }

    fun showLoading() {
        error = null
        stateObservable.onNext(MultiStateView.ViewState.LOADING)
    }

    fun showError(error: Throwable? = null, onRetry: () -> Unit = {}) {
        // Assigned before the state is emitted, so the error view is rebound before it becomes
        // visible.
        this.error = error
        this.onRetryListener = onRetry
        stateObservable.onNext(MultiStateView.ViewState.ERROR)
    }

    fun showEmpty() {
        error = null
        stateObservable.onNext(MultiStateView.ViewState.EMPTY)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy, clearing every ViewModel held in this fragment's store.
        store.clear()
    }

    class PrefFragment : LeanbackPreferenceFragment() {
        /**
         * Stays a no-op unless createFragment sets it.
         */
        internal var onBindCallback: PrefFragment.() -> Unit = {}

        override fun onBindPreferences() {
            onBindCallback()
        }

        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            val root: String? = arguments.getString("root", null)
            val prefResId = arguments.getInt("prefResId")
            if (root == null) {
                addPreferencesFromResource(prefResId)
            } else {
                // root must be the key of a PreferenceScreen in the resource; that screen then
                // becomes the displayed root.
                setPreferencesFromResource(prefResId, root)
            }
        }
    }
}
