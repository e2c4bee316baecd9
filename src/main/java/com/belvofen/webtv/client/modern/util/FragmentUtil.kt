/*
 * Pushes fragments onto the back stack with fade animations and an optional shared element, either
 * stacking the new fragment over a hidden current one (add) or swapping it in (replace). Both make
 * the new fragment the primary navigation fragment, which replace later reads to find the one it
 * displaces. Both commit allowing state loss and return the commit id, and the Fragment overloads
 * return -1 when there is no host activity.
 */
package com.belvofen.webtv.client.modern.util

import android.view.View
import androidx.annotation.IdRes
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.belvofen.webtv.client.R

fun FragmentManager.add(
    other: Fragment,
    sharedElement: View? = null,
    @IdRes id: Int = android.R.id.content
) = with(
    beginTransaction()
        .setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
) {
    sharedElement?.let { view ->
        ViewCompat.getTransitionName(view)?.let { name -> addSharedElement(view, name) }
    }
    val currentFragment = findFragmentById(id)
    if (currentFragment == null) {
        replace(id, other)
    } else {
        // A covered StatefullFragment is capped at its own maxLifecycleState and any other
        // fragment at STARTED, so the hidden fragment is held below RESUMED.
        val maxLifecycleState =
            (currentFragment as? StatefullFragment)?.maxLifecycleState ?: Lifecycle.State.STARTED
        hide(currentFragment)
            .setMaxLifecycle(currentFragment, maxLifecycleState)
            .add(id, other)
    }
    setPrimaryNavigationFragment(other)
    addToBackStack(null).commitAllowingStateLoss()
}

fun Fragment.add(
    other: Fragment,
    sharedElement: View? = null,
    @IdRes id: Int = android.R.id.content
) = activity?.supportFragmentManager?.add(other, sharedElement, id) ?: -1

fun Fragment.remove() {
    activity
        ?.supportFragmentManager
        ?.beginTransaction()
        ?.remove(this)
        ?.commitAllowingStateLoss()
}

fun FragmentManager.replace(
    other: Fragment,
    sharedElement: View? = null,
    @IdRes id: Int = android.R.id.content
) = with(
    beginTransaction()
        .setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
) {
    sharedElement?.let { view ->
        ViewCompat.getTransitionName(view)?.let { name -> addSharedElement(view, name) }
    }
    // Unlike add, the fragment to cap is the primary navigation fragment, not whatever sits in the
    // container; when it is null, no cap is set.
    val currentFragment = this@replace.primaryNavigationFragment
    val maxLifecycleState =
        (currentFragment as? StatefullFragment)?.maxLifecycleState ?: Lifecycle.State.STARTED
    replace(id, other).let {
        currentFragment?.let { replaceable ->
            it.setMaxLifecycle(replaceable, maxLifecycleState)
        }
    }
    setPrimaryNavigationFragment(other)
    addToBackStack(null).commitAllowingStateLoss()
}

fun Fragment.replace(
    other: Fragment,
    sharedElement: View? = null,
    @IdRes id: Int = android.R.id.content
) = activity?.supportFragmentManager?.replace(other, sharedElement, id) ?: -1
