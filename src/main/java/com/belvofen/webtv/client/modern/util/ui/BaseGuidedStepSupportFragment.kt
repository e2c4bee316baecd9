/*
 * Extends the leanback guided-step screen with optional header and footer views and a progress
 * overlay. The overlay is driven by the isProgressVisible subject: each change fades the screen's
 * original content and shows or hides a ProgressBarManager bar. setProgressVisible also enables or
 * disables the actions. The first such switch is immediate, and later ones are coalesced on the
 * main-thread handler so that only the latest request within 200 ms takes effect.
 */
package com.belvofen.webtv.client.modern.util.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.app.ProgressBarManager
import androidx.leanback.widget.GuidedAction
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.modern.util.bind
import io.reactivex.subjects.BehaviorSubject

open class BaseGuidedStepSupportFragment : GuidedStepSupportFragment(), OnBackPressedDelegate {
    private val handler = Handler(Looper.getMainLooper())
    private var progressAction: Runnable? = null
    /**
     * Starts at false, so a first call that hides progress is ignored and does not count as the
     * first change.
     */
    private val isProgressVisible: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    private var progressShown = false

    /**
     * Explicitly picks the delegate's implementation so that back-press handling comes from
     * OnBackPressedDelegate.
     */
    override fun onBackPressed() = super<OnBackPressedDelegate>.onBackPressed()

    protected open fun onCreateHeaderView(inflater: LayoutInflater, parent: ViewGroup, savedInstanceState: Bundle?): View? =
            null

    protected open fun onCreateFooterView(inflater: LayoutInflater, parent: ViewGroup, savedInstanceState: Bundle?): View? =
            null

    override fun onProvideTheme(): Int =
            R.style.AppTheme_GuidedStep

    fun notifyActionChanged(id: Long) {
        val position = findActionPositionById(id)
        // An id that matches no action yields a negative position, so unknown ids are ignored.
        if (position >= 0)
            notifyActionChanged(position)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
                ?: return null
        val progressBarManager = ProgressBarManager().apply {
            // A zero delay makes show() display the bar at once instead of after the manager's
            // default wait.
            initialDelay = 0
        }
        val contentFragmentView: ViewGroup = rootView.findViewById(R.id.content_fragment)
        val progressBar = inflater.inflate(R.layout.view_loading, contentFragmentView, false)

        // getChildAt(0) is read before the header, footer and progress bar are added, so the fade
        // applies only to the original guided-step content.
        contentFragmentView.getChildAt(0).bind(isProgressVisible) {
            if (it) {
                animate()
                        .alpha(0f)
                        .start()
                progressBarManager.show()
            } else {
                animate()
                        .alpha(1f)
                        .start()
                progressBarManager.hide()
            }
        }

        val footerView = onCreateFooterView(inflater, contentFragmentView, savedInstanceState)
        val headerView = onCreateHeaderView(inflater, contentFragmentView, savedInstanceState)

        headerView?.run {
            val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.gravity = Gravity.TOP
            contentFragmentView.addView(this, layoutParams)
        }

        footerView?.run {
            val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.gravity = Gravity.BOTTOM
            contentFragmentView.addView(this, layoutParams)
        }
        progressBarManager.setRootView(contentFragmentView)
        // Index 0 places the loading view first among the children, so it is drawn beneath the
        // content, header and footer.
        contentFragmentView.addView(progressBar, 0)
        // The root of view_loading must be a ViewGroup, or this cast throws.
        progressBarManager.setProgressBarView(progressBar as ViewGroup)

        return rootView
    }

    fun findAction(id: Long, modify: GuidedAction.() -> Unit): GuidedAction? {
        // If no action has this id, modify is not run and null is returned.
        val action = findActionById(id) ?: return null
        action.modify()
        notifyActionChanged(id)
        return action
    }

    /**
     * Lets subclasses mutate an action and refresh its row in one call. An action whose id is not
     * in the list is changed but not redrawn.
     */
    fun GuidedAction.edit(modify: GuidedAction.() -> Unit) {
        modify()
        notifyActionChanged(id)
    }

    // The first change is applied at once, later ones are delayed by 200 ms
    protected fun setProgressVisible(isVisible: Boolean, vararg notBlockActions: Long) {
        if (isProgressVisible.value == isVisible) return

        // The fade and progress bar react now; only the enabling of actions is delayed below.
        isProgressVisible.onNext(isVisible)

        if (!progressShown) {
            setProgressVisibleInternal(isVisible, notBlockActions)
            progressShown = true
        } else {
            // Cancelling the pending runnable makes the last request win. For example, true, then
            // false, then true within 200 ms cancels the false runnable, so only true is applied.
            progressAction?.apply {
                handler.removeCallbacks(this)
            }

            progressAction = Runnable {
                setProgressVisibleInternal(isVisible, notBlockActions)
            }
            handler.postDelayed(progressAction!!, 200)
        }
    }

    /**
     * Actions whose ids are listed in notBlockActions keep their current enabled state. Every
     * other action is disabled while progress shows and re-enabled when it hides.
     */
    private fun setProgressVisibleInternal(isVisible: Boolean, notBlockActions: LongArray) {
        actions.forEachIndexed { index, action ->
            if (!(notBlockActions.contains(action.id))) {
                action.isEnabled = !isVisible
                notifyActionChanged(index)
            }
        }
    }
}
