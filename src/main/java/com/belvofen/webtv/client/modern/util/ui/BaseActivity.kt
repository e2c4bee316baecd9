/*
 * Base activity that logs each created screen to analytics and routes back presses and key events
 * to visible fragments that implement the delegate interfaces, falling back to the activity's own
 * handling. Key input is gated by canDispatch: attaching a fragment closes the gate, and it
 * reopens through a main-thread runnable posted when the activity resumes or 100 ms after any
 * observed fragment resumes.
 */
package com.belvofen.webtv.client.modern.util.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.belvofen.webtv.client.repository.analytics.AnalyticsTracker

open class BaseActivity : FragmentActivity(), LifecycleObserver {
    private val handler = Handler(Looper.getMainLooper())
    /**
     * While false, every key method returns true, consuming the event without passing it to
     * fragments or the framework.
     */
    private var canDispatch: Boolean = false
    private val dispatchAction = Runnable {
        canDispatch = true
    }

    override fun onBackPressed() {
        val delegates = supportFragmentManager.fragments.asSequence().filterNotNull().mapNotNull { it as? OnBackPressedDelegate }
        // Every visible delegate is notified, even after one has handled the event
        val result = delegates.filter { (it as Fragment).isVisible }.map { it.onBackPressed() }.toList().contains(true)
        // The default back handling runs only when no visible delegate returned true.
        if (!result) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsTracker.getInstance(this).logView(this)
    }

    override fun onResume() {
        super.onResume()
        // Cancelling the pending action first keeps at most one reopen queued, so the latest
        // resume decides when keys flow again.
        handler.removeCallbacks(dispatchAction)
        handler.post(dispatchAction)
    }

    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        canDispatch = false
        // The activity observes each attached fragment's lifecycle, so that fragment's ON_RESUME
        // calls onFragmentResume.
        fragment.lifecycle.run { addObserver(this@BaseActivity) }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onFragmentResume() {
        handler.removeCallbacks(dispatchAction)
        handler.postDelayed(dispatchAction, 100)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (!canDispatch) return true

        // any stops at the first visible delegate that handles the event, so later delegates do
        // not see it; the same order applies in the three key methods below.
        val handled = supportFragmentManager.fragments
            .asSequence()
            .filterNotNull()
            .mapNotNull { it as? DispatchKeyEventDelegate }
            .filter { (it as Fragment).isVisible }
            .any { it.dispatchKeyEvent(event) }
        return handled || super.dispatchKeyEvent(event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        if (!canDispatch) return true

        val handled = supportFragmentManager.fragments
            .asSequence()
            .filterNotNull()
            .mapNotNull { it as? DispatchKeyEventDelegate }
            .filter { (it as Fragment).isVisible }
            .any { it.onKeyUp(event) }
        return handled || super.onKeyUp(keyCode, event)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (!canDispatch) return true

        val handled = supportFragmentManager.fragments
            .asSequence()
            .filterNotNull()
            .mapNotNull { it as? DispatchKeyEventDelegate }
            .filter { (it as Fragment).isVisible }
            .any { it.onKeyDown(event) }
        return handled || super.onKeyDown(keyCode, event)
    }

    override fun onKeyLongPress(keyCode: Int, event: KeyEvent): Boolean {
        if (!canDispatch) return true

        val handled = supportFragmentManager.fragments
            .asSequence()
            .filterNotNull()
            .mapNotNull { it as? DispatchKeyEventDelegate }
            .filter { (it as Fragment).isVisible }
            .any { it.onKeyLongPress(event) }
        return handled || super.onKeyLongPress(keyCode, event)
    }


    override fun onSaveInstanceState(outState: Bundle) {
        // Any exception from saving, including one from the super call, is caught and dropped; the
        // extra string entry is written first, so the bundle holds at least one entry even if
        // super fails.
        runCatching {
            outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE")
            super.onSaveInstanceState(outState)
        }
    }
}
