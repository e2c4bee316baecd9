/*
 * A base fragment that reflectively inflates the data binding class given as B and wraps its root
 * in a RelativeLayout, which then holds the content or a loading, error or empty view, chosen by a
 * LiveData state. setState posts a state, and the observer set up in onCreateView passes it to
 * onStateChanged, which swaps the children of the wrapper and fills the shown view through
 * View.update. onResume and onPause register the fragment with MainActivity for key events, switch
 * the focusability of its views on or off, and save and restore the focused view. The LiveData
 * helpers observe with the view lifecycle owner when one exists, and with the fragment otherwise.
 */
package com.belvofen.webtv.client.future.util

import android.animation.LayoutTransition
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.core.view.ViewCompat
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.leanback.app.ProgressBarManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.future.ui.activity.MainActivity
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.simple.util.Convert
import com.belvofen.webtv.client.simple.util.observe as observeLiveData
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.google.android.material.button.MaterialButton
import java.lang.reflect.Method
import kotlin.reflect.KProperty1

/**
 * [Fragment] with additional behavior:
 * [MainActivity.KeyEventDispatcher].
 * Step over [ViewState.Loading], [ViewState.Error] and [ViewState.Empty].
 */
abstract class MultiStateFragment<B : ViewDataBinding>(
    private val initialState: ViewState = ViewState.Content
) : Fragment(), MainActivity.KeyEventDispatcher {

    /**
     * Use [binding].
     */
    private var mBinding: B? = null
    /**
     * Throws IllegalStateException, carrying the lifecycle state name, while mBinding is null,
     * which holds until onCreateView assigns it.
     */
    val binding: B
        get() = mBinding ?: throw IllegalStateException(lifecycle.currentState.name)

    /**
     * Seeded with initialState, so the observer in onCreateView also receives that value right
     * after onCreateView has already rendered it directly.
     */
    private val mState: MutableLiveData<ViewState> = MutableLiveData<ViewState>(initialState)

    protected val progressBarManager = ProgressBarManager()
    /**
     * Property of the binding whose view gets focus after the first layout; null skips this.
     */
    protected open val initialFocus: KProperty1<B, View?>? = null

    /**
     * Filled by findFocusableViews and cleared only in onResume, so the views disabled in onPause
     * stay in the set until they are re-enabled.
     */
    private val focusableViews = hashSetOf<View>()
    private lateinit var root: ViewGroup

    private lateinit var loadingView: View
    private lateinit var errorView: View
    private lateinit var emptyView: View
    /**
     * The view that held focus when the fragment paused, focused again on resume.
     */
    private var lastFocusable: View? = null
    override fun onResume() {
        super.onResume()
        MainActivity.registerKeyEventDispatcher(this)
        setEnableView(view, true)
        // Cleared only after re-enabling. The views disabled in onPause are no longer focusable,
        // so the walk in setEnableView no longer finds them, and only the entries kept from
        // onPause bring them back.
        focusableViews.clear()
        // Runs after focusability is restored, because a non-focusable view cannot take focus.
        lastFocusable?.requestFocus()
    }

    override fun onPause() {
        super.onPause()
        MainActivity.unregisterKeyEventDispatcher(this)
        // Must run before clearFocus, or findFocus would return nothing.
        lastFocusable = view?.findFocus()
        view?.clearFocus()
        setEnableView(view, false)
    }

    /**
     * Depth-first walk that adds each focusable view and still descends into the children of views
     * that are not focusable.
     */
    private fun findFocusableViews(view: View?) {
        if (view == null) return
        if (view.isFocusable || view.isFocusableInTouchMode) {
            focusableViews.add(view)
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findFocusableViews(view.getChildAt(i))
            }
        }
    }

    private fun setEnableView(view: View?, isEnabled: Boolean) {
        findFocusableViews(view)
        focusableViews.forEach {
            it.isFocusableInTouchMode = isEnabled
            it.isFocusable = isEnabled
        }
    }

    @CallSuper
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // getGenericType resolves the class for B, and this looks up its static
        // inflate(LayoutInflater, ViewGroup, boolean) method.
        val mInflate: Method = this@MultiStateFragment.getGenericType<B>().getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
        if (!mInflate.isAccessible) {
            mInflate.isAccessible = true
        }

        // Static method, so the receiver is null; attachToParent is false because the binding root
        // is added to the wrapper later, by onStateChanged.
        mBinding = (mInflate.invoke(null, inflater, container, false) as B)
        binding.lifecycleOwner = viewLifecycleOwner
        // If the BR class or its fragment field is missing, the fragment variable is simply not
        // set.
        runCatching {
            val brClaz = Class.forName("com.belvofen.webtv.client.BR")
            val fragment = brClaz.getDeclaredField("fragment").getInt(null)
            binding.setVariable(fragment, this@MultiStateFragment)
        }

        // Container that swaps between the content and the loading, empty and error views.
        root = RelativeLayout(inflater.context).apply {
            isFocusable = true
            layoutTransition = LayoutTransition()
            descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        }
        progressBarManager.setRootView(root)
        progressBarManager.hide()
        // These lateinit views must exist before onStateChanged(initialState) below, which reads
        // all of them.
        emptyView = onCreateEmptyView(inflater, root, savedInstanceState)
        errorView = inflater.inflate(R.layout.view_state_unified, root, false)
        loadingView = onCreateLoadingView(inflater, root, savedInstanceState)
        onStateChanged(initialState)

        mState.observeLiveData(viewLifecycleOwner) { state ->
            onStateChanged(state)
        }

        // Request initial focus once the root has been laid out.
        if (ViewCompat.isLaidOut(root) && !root.isLayoutRequested) {
            initialFocus?.get(binding)?.postRequestFocus()
        } else {
            root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    // Detach listener
                    v.removeOnLayoutChangeListener(this)
                    // Set focus
                    initialFocus?.get(binding)?.postRequestFocus()
                }
            })
        }

        return root
    }

    @CallSuper
    protected open fun onCreateEmptyView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates against the wrapper root, which is assigned before this is called, rather than
        // against the container argument.
        return inflater.inflate(R.layout.view_state_unified, root, false)
    }

    @CallSuper
    protected open fun onCreateLoadingView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.view_state_unified, container, false)
    }

    /**
     * Each branch removes the other views and adds its own only when that view has no parent, so
     * repeated identical states do not make addView throw; removing a view that is not a child
     * changes nothing. Content is matched by equality and is not passed through update.
     */
    private fun onStateChanged(state: ViewState) {
        if (state is ViewState.Loading) {
            // Toggle view
            loadingView.update(state)
            root.removeView(binding.root)
            root.removeView(emptyView)
            root.removeView(errorView)
            if (loadingView.parent == null) root.addView(loadingView)
            // Moves focus to the list of action buttons, if the layout has one.
            loadingView.findViewById<View?>(android.R.id.list)?.postRequestFocus()
        } else if (state is ViewState.Error) {
            // Toggle view
            errorView.update(state)
            root.removeView(binding.root)
            root.removeView(emptyView)
            if (errorView.parent == null) root.addView(errorView)
            root.removeView(loadingView)
            errorView.findViewById<View?>(android.R.id.list)?.postRequestFocus()
        } else if (state is ViewState.Empty) {
            // Toggle view
            emptyView.update(state)
            root.removeView(binding.root)
            if (emptyView.parent == null) root.addView(emptyView)
            root.removeView(errorView)
            root.removeView(loadingView)
            emptyView.findViewById<View?>(android.R.id.list)?.postRequestFocus()
        } else if (state == ViewState.Content) {
            // Toggle view
            if (binding.root.parent == null) root.addView(binding.root)
            root.removeView(emptyView)
            root.removeView(errorView)
            root.removeView(loadingView)
        }
    }

    @CallSuper
    open fun setState(state: ViewState) {
        // postValue may be called from any thread; the value reaches observers on the main thread,
        // and if several are posted before dispatch, only the last one is delivered.
        mState.postValue(state)
    }

    fun <T> LiveData<T>.observeFirst(onSuccess: (T) -> Unit) {
        // viewLifecycleOwner throws when no view exists, so the fragment's own lifecycle is used
        // instead.
        val owner = runCatching { viewLifecycleOwner }.getOrElse { this@MultiStateFragment }
        val observer = object : Observer<T> {
            // Removes itself after the first delivered value; a value already held by the LiveData
            // counts as the first.
            override fun onChanged(value: T) {
                onSuccess(value)
                removeObserver(this)
            }
        }
        observe(owner, observer)
    }

    fun <T> LiveData<T>.observe(onNext: (T) -> Unit) {
        val owner = runCatching { viewLifecycleOwner }.getOrElse { this@MultiStateFragment }
        this@observe.observeLiveData(owner, onNext)
    }

    /**
     * The JVM name keeps this from clashing with the extension observe above, which compiles to
     * the same parameter types.
     */
    @JvmName("observeLiveDataOf")
    fun <T> observe(liveData: LiveData<T>, onNext: (T) -> Unit) = liveData.observe(onNext)

    companion object {
        // Fills a view from the unified state layout: a progress bar shown only for Loading, an
        // action list, and title and message text views.
        private fun View.update(viewState: ViewState) {
            val actionPresenter = object : ItemPresenter() {
                override fun canPresent(item: Any?): Boolean = item is ViewState.Action
                override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                    return MaterialButton(inflater.context).apply {
                        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                            leftMargin = Convert.toPx(8F)
                            rightMargin = leftMargin
                        }
                    }
                }

                override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
                    // The button text is the action's title, or else its titleResId when that is
                    // non-zero; a missing text leaves it null.
                    val button = view as? MaterialButton?
                    val action = item as? ViewState.Action?
                    // Set title
                    button?.text = action?.title
                        ?: action?.takeIf { it.titleResId != 0 }?.titleResId?.let { context.getText(it) }
                    // Set on click listener
                    button?.setOnClickListener {
                        action?.onClick?.invoke()
                    }
                }
            }

            // Toggle progress bar
            findViewById<View?>(android.R.id.progress)?.visibility = when (viewState) {
                is ViewState.Loading -> View.VISIBLE
                else -> View.GONE
            }

            // Submit actions to recyclerView
            val recyclerView: RecyclerView? = findViewById(android.R.id.list)
            // Reuses the list's existing adapter; a new one is made only when none is set, and it
            // goes unattached if the layout has no list.
            val viewAdapter = (recyclerView?.adapter as? RecyclerViewAdapter?) ?: RecyclerViewAdapter(context, actionPresenter).also {
                recyclerView?.adapter = it
            }
            viewAdapter.submit(viewState.actions)

            // Set title
            val title = viewState.title
                ?: viewState.takeIf { it.titleResId != 0 }?.titleResId?.let { context.getText(it) }
            // Set message
            val message = viewState.message
                ?: viewState.takeIf { it.messageResId != 0 }?.messageResId?.let { context.getText(it) }

            // Explicit text wins over the resource id; a resource id of 0 means none.
            findViewById<TextView?>(android.R.id.text1)?.text = title
            findViewById<TextView?>(android.R.id.text2)?.text = message

            // Toggle title text view
            findViewById<TextView?>(android.R.id.text1)?.visibility = when {
                // A null or blank title hides its text view, and the message below is handled the
                // same way.
                title.isNullOrBlank() -> View.GONE
                else -> View.VISIBLE
            }
            // Toggle message text view
            findViewById<TextView?>(android.R.id.text2)?.visibility = when {
                message.isNullOrBlank() -> View.GONE
                else -> View.VISIBLE
            }
        }
    }
}
