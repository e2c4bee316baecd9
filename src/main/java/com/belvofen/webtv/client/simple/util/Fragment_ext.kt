/*
 * Fragment navigation helpers that add, replace, pop or remove fragments through transactions with
 * fade animations, committed with state loss allowed. The Fragment add puts the new fragment in
 * the caller's container and hides the caller; the activity add and replace use the content view.
 * add returns the commit id, or -1 when no transaction ran. pop retries itself on the main thread
 * until a fragment manager can pop.
 */
package com.belvofen.webtv.client.simple.util

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Argument key under which add stores the transaction id in the added fragment's arguments.
 */
private const val TRANSACTION_ID = "br.com.ittv.mw.client.tv.TRANSACTION_ID"


fun Fragment.add(other: Fragment): Int {
    // Setting arguments can throw IllegalStateException once the fragment manager has saved state;
    // the exception is ignored, and the id is then not stored.
    if (other.arguments == null) {
        try {
            other.arguments = Bundle()
        } catch (e: IllegalStateException) {
            // do nothing
        }
    }

    // Adds into this fragment's own container id, so the new fragment overlays it; gives -1 when
    // there is no fragment manager.
    val transactionId = fragmentManager
        ?.beginTransaction()
        ?.add(id, other)
        ?.hide(this)
        ?.setCustomAnimations(
            android.R.anim.fade_in,
            android.R.anim.fade_out,
            android.R.anim.fade_in,
            android.R.anim.fade_out
        )
        ?.addToBackStack(null)
        ?.setPrimaryNavigationFragment(other)
        ?.commitAllowingStateLoss() ?: -1

    (other.arguments ?: return transactionId).putInt(TRANSACTION_ID, transactionId)

    return transactionId
}

@JvmName("addTo")
fun add(fragment: Fragment, other: Fragment): Int = fragment.add(other)

@JvmName("replaceFrom")
fun replace(fragment: Fragment, other: Fragment, addToBackStack: Boolean = true) = fragment.replace(other, addToBackStack)

/**
 * Returns the result of the immediate pop. With no fragment manager, or when the pop throws during
 * state save, it retries every 100 ms on the main looper and returns only whether the retry was
 * queued.
 */
fun Fragment.pop(): Boolean {
    val handler = Handler(Looper.getMainLooper())

    return try {
        // Without a fragment manager the pop is retried later
        fragmentManager?.popBackStackImmediate() ?: handler.postDelayed({ pop() }, 100)
    } catch (e: IllegalStateException) {
        handler.postDelayed({ pop() }, 100)
    }
}

@Suppress("unused")
fun FragmentActivity.add(other: Fragment): Int {
    // Returns -1 instead of committing against a destroyed manager or one that has saved state.
    if (supportFragmentManager.isDestroyed || supportFragmentManager.isStateSaved) return -1

    val current = supportFragmentManager.findFragmentById(android.R.id.content)

    return supportFragmentManager
        .beginTransaction()
        .add(android.R.id.content, other)
        .apply { current?.let(::hide) }
        .setPrimaryNavigationFragment(other)
        .setCustomAnimations(
            android.R.anim.fade_in,
            android.R.anim.fade_out,
            android.R.anim.fade_in,
            android.R.anim.fade_out
        )
        .addToBackStack(null)
        .commitAllowingStateLoss()
}

fun Fragment.remove() {
    fragmentManager
        ?.beginTransaction()
        ?.remove(this)
        ?.commitAllowingStateLoss()
}

/**
 * Delegates to the host activity with a back-stack default of true, while the activity form
 * defaults to false; does nothing when detached.
 */
fun Fragment.replace(other: Fragment, addToBackStack: Boolean = true) {
    activity?.replace(other, addToBackStack)
}

/**
 * Does nothing when the manager is destroyed or has saved state; reordering is allowed for the
 * replace.
 */
fun FragmentActivity.replace(other: Fragment, addToBackStack: Boolean = false) {
    if (supportFragmentManager.isDestroyed || supportFragmentManager.isStateSaved) return

    supportFragmentManager
        .beginTransaction()
        .replace(android.R.id.content, other)
        .setPrimaryNavigationFragment(other)
        .also {
            if (addToBackStack) {
                it.addToBackStack(null)
            }
        }
        .setPrimaryNavigationFragment(other)
        .setReorderingAllowed(true)
        .commitAllowingStateLoss()
}
