/*
 * Hosts a data-bound content view inside a FrameLayout and swaps it for loading, error or empty
 * views as a State LiveData changes. onCreateView inflates all four views once, then each state
 * change removes the frame's first child (after an optional exit animation), binds the chosen view
 * from the state and adds it, requesting focus before it draws. The fragment takes key events
 * through MainActivity only between onStart and onStop. It also offers scroll animation, grid edge
 * navigation and lifecycle-aware LiveData observation helpers for subclasses.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.isGone
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.leanback.widget.BaseGridView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewEllasActionBinding
import com.belvofen.webtv.client.ellas.ui.activity.MainActivity
import com.belvofen.webtv.client.ellas.util.indices
import com.belvofen.webtv.client.ellas.util.scrollYAnimator
import com.belvofen.webtv.client.future.util.FutureUtils
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.repository.util.ApiException
import com.google.android.material.progressindicator.LinearProgressIndicator
import kotlin.math.max
import kotlin.reflect.KProperty1

abstract class BaseFragment<B : ViewDataBinding>(private val initialState: State = State.Content) :
    Fragment(), MainActivity.KeyEventDispatcher {

    /**
     * Assigned only inside onCreateContentBinding, so reading binding before onCreateView runs
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: B
    private val mState = MutableLiveData(initialState)
    /**
     * Assigned by each animateScroll call that starts an animation; an unfocused animateScroll
     * call cancels it, so a starting call must come first.
     */
    private lateinit var animator: ObjectAnimator

    private val actionPresenter by lazy {
        ItemPresenter.builder<State.Action, ViewEllasActionBinding>()
            .build()
    }

    val state: State
        get() = mState.value ?: initialState

    /**
     * postValue hands the change to the main thread, so state can still return the old value right
     * after this call, and when several values are posted before delivery only the last reaches
     * observers.
     */
    fun setState(value: State) = mState.postValue(value)

    val binding: B
        get() = mBinding

    private val isRtl: Boolean
        inline get() = resources.getBoolean(R.bool.is_right_to_left)

    /**
     * Read from the binding after inflation; the view it returns is made focusable and keeps
     * getting focus requests until focus lands inside it.
     */
    protected open val defaultFocus: KProperty1<B, View?>? = null

    protected open val stateEnterAnimation: Animation? = null
    protected open val stateExitAnimation: Animation? = null

    val keyCodeStart: Int
        get() = if (isRtl) KeyEvent.KEYCODE_DPAD_RIGHT else KeyEvent.KEYCODE_DPAD_LEFT

    /**
     * viewLifecycleOwner throws while the fragment has no view, so observers added then are tied
     * to the fragment's own lifecycle.
     */
    private val mLifecycleOwner: LifecycleOwner
        get() = runCatching { viewLifecycleOwner }.getOrElse { this }

    protected open fun onBindingCreated(binding: B, savedInstanceState: Bundle?) {
    }

    protected open val shouldShowMainMenu = true

    // Inflates the binding class resolved from the fragment's generic type parameter.
    @Suppress("UNCHECKED_CAST")
    protected open fun onCreateContentBinding(
        inflater: LayoutInflater,
        root: ViewGroup,
        savedInstanceState: Bundle?
    ): B = (FutureUtils.getGenericType(this)
        .getDeclaredMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.javaPrimitiveType
        )
        .apply {
            // The generated inflate method is reached by reflection, and making it accessible lets
            // it be invoked even if it is not public.
            if (!isAccessible)
                isAccessible = true
        }
        .invoke(null, inflater, root, false) as B).also {
        // Stored before onBindingCreated runs so the hook and the binding property both see the
        // new binding.
        mBinding = it
        // Tying bound LiveData expressions to the view lifecycle stops their updates once the view
        // is destroyed.
        mBinding.lifecycleOwner = viewLifecycleOwner
        onBindingCreated(mBinding, savedInstanceState)

        defaultFocus?.get(mBinding)?.apply {
            if (!isFocusable)
                isFocusable = true
            // Posting waits until the view is attached and in the message queue, since focus
            // requests on a detached view do nothing.
            post(FocusRequester(this))
        }
    }

    protected fun BaseGridView.shouldOpenMainMenu(event: KeyEvent, columnCount: Int): Boolean {
        // Column 0 of a grid with columnCount columns is the start edge, e.g. position 8 with 4
        // columns; only a start-direction key-down there opens the menu.
        return this.selectedPosition % columnCount == 0
                && event.action == KeyEvent.ACTION_DOWN
                && event.keyCode == keyCodeStart
    }

    /**
     * Returning null from any of these factories leaves the frame empty while that state is
     * active, because the observer only adds a non-null view.
     */
    protected open fun onCreateLoadingView(
        inflater: LayoutInflater,
        root: ViewGroup,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.view_ellas_loading, root, false)

    protected open fun onCreateErrorView(
        inflater: LayoutInflater,
        root: ViewGroup,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.view_ellas_error, root, false)

    protected open fun onCreateEmptyView(
        inflater: LayoutInflater,
        root: ViewGroup,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.view_ellas_empty, root, false)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // FOCUS_AFTER_DESCENDANTS lets a focusable child inside the frame take focus before the
        // frame itself does.
        val frame = FrameLayout(inflater.context).apply {
            descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        }

        val loading = onCreateLoadingView(inflater, frame, savedInstanceState)
        val error = onCreateErrorView(inflater, frame, savedInstanceState)
        val empty = onCreateEmptyView(inflater, frame, savedInstanceState)
        // All four views are built here whatever the initial state is, and the same instances are
        // reused on every later state change.
        val content = onCreateContentBinding(inflater, frame, savedInstanceState).root
        (content as? ViewGroup)?.apply {
            descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        }

        // Forcing each state view to be focusable gives requestFocus a target even when a layout
        // holds no focusable child.
        if (!content.isFocusable)
            content.isFocusable = true

        loading?.run {
            if (!isFocusable)
                isFocusable = true
        }
        error?.run {
            if (!isFocusable)
                isFocusable = true
        }
        empty?.run {
            if (!isFocusable)
                isFocusable = true
        }

        FutureUtils.distinctUntilChanged(mState).observe(viewLifecycleOwner) { state ->
            val currentView = frame.getChildAt(0)
            currentView?.let { removeViewWithAnimation(frame, it) }
            val view = when (state) {
                is State.Content -> content
                is State.Loading -> loading?.bindLoadingView(state)
                is State.Error -> error?.bindErrorView(state)
                is State.Empty -> empty?.bindEmptyView(state)
            }
            view?.let {
                // The first state is added without an enter animation, because the frame has no
                // child yet; later states animate in.
                currentView?.let { _ -> addViewWithAnimation(frame, it) }
                    ?: frame.addView(it, MATCH_PARENT, MATCH_PARENT)
                // Focus is requested on the first pre-draw, after layout, and the listener then
                // removes itself.
                OneShotPreDrawListener.add(it) { it.requestFocus() }
            }
        }
        return frame
    }


    /**
     * Each state layout should contain an R.id.actions RecyclerView; its adapter is created on the
     * first bind and reused after that, and each bind submits the state's current actions.
     */
    private fun View.bindEmptyView(state: State.Empty): View {
        val title: TextView? = findViewById(android.R.id.text1)
        val actions: RecyclerView? = findViewById(R.id.actions)
        (actions?.adapter as? RecyclerViewAdapter
            ?: RecyclerViewAdapter(this.context, actionPresenter)
                .also { actions!!.adapter = it })
            .submit(state.actions)
        title?.text = state.message
        return this
    }

    private fun View.bindErrorView(state: State.Error): View {
        val title: TextView? = findViewById(android.R.id.text1)
        val details: TextView? = findViewById(android.R.id.text2)
        // Unlike the other lookups this TextView is not nullable, so the error layout must contain
        // it.
        val code: TextView = findViewById(br.com.ittv.mw.client.tv.R.id.text3)
        val actions: RecyclerView? = findViewById(R.id.actions)
        (actions?.adapter as? RecyclerViewAdapter
            ?: RecyclerViewAdapter(this.context, actionPresenter)
                .also { actions!!.adapter = it })
            .submit(state.actions)
        title?.text = state.title
        details?.text = null
        title?.isGone = state.title.isBlank()
        details?.isGone = state.cause == null

        val apiException = ApiException.get(state.cause)
        val statusCode = apiException?.code
        // A missing status code is formatted as 0 and the view is then hidden, so the 0 never
        // shows; a code of 404 shows and stays visible.
        code.text = getString(R.string.error_code_x, statusCode ?: 0)
        code.isGone = statusCode == null
        return this
    }

    override fun onStart() {
        super.onStart()
        // Registering in onStart and unregistering in onStop limits key dispatch to fragments that
        // are started.
        MainActivity.registerKeyEventDispatcher(this)
    }

    override fun onStop() {
        super.onStop()
        MainActivity.unregisterKeyEventDispatcher(this)
    }

    private fun View.bindLoadingView(state: State.Loading): View {
        val title: TextView? = findViewById(android.R.id.text1)
        val message: TextView? = findViewById(android.R.id.text2)
        val progress: LinearProgressIndicator? = findViewById(android.R.id.progress)
        val actions: RecyclerView? = findViewById(R.id.actions)
        (actions?.adapter as? RecyclerViewAdapter
            ?: RecyclerViewAdapter(this.context, actionPresenter)
                .also { actions!!.adapter = it })
            .submit(state.actions)
        title?.text = state.title
        message?.text = state.message
        // A negative max means unknown progress: max -1 sets the bar's max to 0 and makes it
        // indeterminate, while max 100 with progress 40 draws a determinate bar at 40 percent.
        progress?.max = max(0, state.max)
        progress?.progress = state.progress
        progress?.isIndeterminate = state.max < 0
        title?.isGone = state.title.isBlank()
        message?.isGone = state.message.isBlank()
        return this
    }

    /**
     * Runs again every 100 ms until the view or one of its descendants holds focus, and keeps
     * retrying for as long as neither can take it.
     */
    protected class FocusRequester(private val view: View) : Runnable {

        override fun run() {
            if (view.findFocus() == null) {
                view.requestFocus()
                view.postDelayed(this, 100L)
            }
        }

    }

    /**
     * Gaining focus starts a new scroll animation with a duration of 15000 ms, and losing it
     * cancels the last animator assigned.
     */
    fun animateScroll(
        isFocused: Boolean,
        view: View,
        target: Int,
        mode: Int
    ) {
        if (isFocused) {
            animator = scrollYAnimator(view, target, 15000L, mode)
            animator.start()
        } else animator.cancel()
    }

    fun animateScroll(view: View, target: Int, mode: Int) {
        animator = scrollYAnimator(view, target, 15000L, mode)
        animator.start()
    }

    fun setFocusOnLastRowElements(
        spanCount: Int,
        keyEvent: KeyEvent,
        grid: RecyclerView
    ) {
        val focused = grid.focusedChild
        // The last row's size is itemCount modulo spanCount, e.g. 10 items in 3 spans gives 1.
        val spanCountLastRow = grid.layoutManager?.itemCount?.rem(spanCount)
        val itemCount = grid.layoutManager?.itemCount ?: return
        if (spanCountLastRow == null || focused == null)
            return

        // When a DPAD_DOWN key-down arrives while the focused item's position is among those
        // returned by indices for these values, the grid scrolls to its last item.
        if (indices(
                spanCountLastRow,
                itemCount,
                spanCount
            ).contains(grid.layoutManager?.getPosition(focused)) && (keyEvent.action == KeyEvent.ACTION_DOWN && keyEvent.keyCode == KeyEvent.KEYCODE_DPAD_DOWN)
        ) {
            grid.layoutManager?.scrollToPosition(itemCount - 1)
        }

        grid.layoutManager?.findViewByPosition(itemCount - 1)
            ?.let { _ -> }

    }

    /**
     * Uses mLifecycleOwner, so it can be called both before and after the fragment's view exists.
     */
    fun <T> LiveData<T>.observe(observer: (T) -> Unit) {
        observe(mLifecycleOwner) { observer(it) }
    }

    /**
     * The JVM name keeps this overload from clashing with the extension above, since both would
     * compile to observe(LiveData, Function1).
     */
    @JvmName("observeLiveData")
    fun <T> observe(liveData: LiveData<T>, observer: (T) -> Unit) = liveData.observe(observer)

    private fun addViewWithAnimation(parent: ViewGroup, view: View) {
        parent.addView(view, MATCH_PARENT, MATCH_PARENT)
        stateEnterAnimation?.run { view.startAnimation(this) }
    }

    /**
     * With an exit animation the view is removed only when the animation ends; without one it is
     * removed at once.
     */
    private fun removeViewWithAnimation(parent: ViewGroup, view: View) {
        stateExitAnimation?.apply {
            setAnimationListener(RemoveViewAnimationListener(parent, view))
            view.startAnimation(this)
        } ?: parent.removeView(view)
    }

    /**
     * Removes the view from its parent when the exit animation finishes, so the old view stays
     * visible until then.
     */
    private class RemoveViewAnimationListener(
        private val group: ViewGroup,
        private val view: View
    ) : Animation.AnimationListener {

        override fun onAnimationStart(animation: Animation?) = Unit

        override fun onAnimationRepeat(animation: Animation?) = Unit

        override fun onAnimationEnd(animation: Animation?) = group.removeView(view)

    }

}
