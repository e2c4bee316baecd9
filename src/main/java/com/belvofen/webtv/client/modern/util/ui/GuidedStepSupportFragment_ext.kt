/*
 * Pushes leanback guided-step fragments onto a FragmentManager's back stack. add checks whether a
 * guided step is already showing: if not, the new one gets the entrance style, otherwise the
 * default style. The back-stack entry is named from that style and the class, and the fragment
 * replaces whatever is in the container. When a guided step is already showing, its action and
 * button views get fixed transition names and are registered as shared elements, so they animate
 * into the new fragment.
 */
package com.belvofen.webtv.client.modern.util.ui

import android.os.Build
import android.view.View
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.leanback.app.GuidedStepSupportFragment
import com.belvofen.webtv.client.R

/**
 * Any style other than the two handled here yields an empty entry name.
 */
private fun GuidedStepSupportFragment.generateStackEntryName(): String {
    return when (uiStyle) {
        GuidedStepSupportFragment.UI_STYLE_DEFAULT -> "GuidedStepDefault" + javaClass.name
        GuidedStepSupportFragment.UI_STYLE_ENTRANCE -> "GuidedStepEntrance" + javaClass.name
        else -> ""
    }
}

/**
 * Uses `android.R.id.content` as container.
 */
fun FragmentManager.add(fragment: GuidedStepSupportFragment) =
    add(fragment, android.R.id.content)

fun FragmentManager.add(fragment: GuidedStepSupportFragment, id: Int): Int {
    val current = GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment(this)
    val ft = beginTransaction()

    // The uiStyle must be set before generateStackEntryName runs, because that name is derived
    // from it.
    if (current != null) {
        fragment.uiStyle = GuidedStepSupportFragment.UI_STYLE_DEFAULT
    } else {
        fragment.uiStyle = GuidedStepSupportFragment.UI_STYLE_ENTRANCE
    }

    ft.addToBackStack(fragment.generateStackEntryName())

    //share the views of the fragment being replaced with the new one
    if (current != null) {
        onAddSharedElementTransition(ft, current)
    }

    // The fixed tag is the one leanback's getCurrentGuidedStepSupportFragment looks up, so the
    // next add call can find this fragment. The return value is the id from commit.
    return ft
        .replace(id, fragment, "leanBackGuidedStepSupportFragment")
        .commit()
}

private fun onAddSharedElementTransition(ft: FragmentTransaction, disappearing: GuidedStepSupportFragment) {
    // If the outgoing fragment has no view, no shared elements are added, but the replace still
    // happens.
    val view = disappearing.view ?: return
    val actionBundle = view.findViewById<View>(R.id.action_fragment_root)
    val actionCont = view.findViewById<View>(R.id.action_fragment_background)
    val action = view.findViewById<View>(R.id.action_fragment)
    val buttonBundle = view.findViewById<View>(R.id.guidedactions_root)
    val buttonCont = view.findViewById<View>(R.id.guidedactions_content)
    val button = view.findViewById<View>(R.id.guidedactions_list_background)
    val buttonBundleSub = view.findViewById<View>(R.id.guidedactions_root2)
    val buttonContSub = view.findViewById<View>(R.id.guidedactions_content2)
    val buttonSub = view.findViewById<View>(R.id.guidedactions_list_background2)
    ft.addNonNullSharedElementTransition(actionBundle, "action_fragment_root")
    ft.addNonNullSharedElementTransition(actionCont, "action_fragment_background")
    ft.addNonNullSharedElementTransition(action, "action_fragment")
    ft.addNonNullSharedElementTransition(buttonBundle, "guidedactions_root")
    ft.addNonNullSharedElementTransition(buttonCont, "guidedactions_content")
    ft.addNonNullSharedElementTransition(button, "guidedactions_list_background")
    ft.addNonNullSharedElementTransition(buttonBundleSub, "guidedactions_root2")
    ft.addNonNullSharedElementTransition(buttonContSub, "guidedactions_content2")
    ft.addNonNullSharedElementTransition(buttonSub, "guidedactions_list_background2")
}

/**
 * Views missing from the layout are skipped. The transition name is set on every API level, but
 * addSharedElement is called only on Lollipop and later.
 */
private fun FragmentTransaction.addNonNullSharedElementTransition(subView: View?, transitionName: String) {
    if (subView != null) {
        ViewCompat.setTransitionName(subView, transitionName)
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP -> addSharedElement(subView, transitionName)
        }
    }
}
