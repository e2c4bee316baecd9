/*
 * Ties an InactivityTracker to an Activity or Fragment lifecycle: creates its warning dialog on
 * create, runs the countdown only while resumed and unregisters itself on destroy.
 */
package com.belvofen.webtv.client.simple.util

import android.app.Activity
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class InactivityTrackerLifecycleObserver(
    private val lifecycleOwner: LifecycleOwner,
    private val tracker: InactivityTracker
) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        // Any other owner type fails on create, because the dialog needs a Context.
        val context = when (lifecycleOwner) {
            is Activity -> lifecycleOwner
            is Fragment -> lifecycleOwner.requireContext()
            else -> throw IllegalArgumentException("lifecycleOwner must be Activity or Fragment")
        }

        tracker.dialog = InactivityTracker.WarningDialog(context, tracker)
    }

    override fun onResume(owner: LifecycleOwner) {
        Log.d(javaClass.simpleName, "Started")
        tracker.start()
    }

    override fun onPause(owner: LifecycleOwner) {
        Log.d(javaClass.simpleName, "Stopped")
        tracker.stop()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Unregisters from the owner given to the constructor, not from the owner passed to this
        // callback.
        lifecycleOwner.lifecycle.removeObserver(this)
    }
}
