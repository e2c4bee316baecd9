/*
 * Base types for the profile screens. Dialog gives subclasses an untitled, undimmed window that
 * fills the screen, with the profile background layered over the theme's default background. The
 * companion reports whether any profile fragment or profile dialog sits anywhere in an activity's
 * fragment tree. It does this by searching child fragment managers recursively.
 */
package com.belvofen.webtv.client.simple.ui.fragment.profiles

import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.belvofen.webtv.client.R

abstract class ProfilesFragment : Fragment() {
    abstract class Dialog : DialogFragment() {
        override fun onStart() {
            super.onStart()
            // Runs after super.onStart so the dialog window exists, then stretches it to fill the
            // screen in both directions.
            dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): android.app.Dialog {
            return super.onCreateDialog(savedInstanceState).apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                val value = TypedValue()
                // If the theme defines defaultBackground, it becomes the lower layer and the
                // profile background is drawn over it; otherwise only the profile background is
                // used.
                val background: Drawable? = if (requireContext().theme.resolveAttribute(R.attr.defaultBackground, value, true)) {
                    LayerDrawable(arrayOf(
                        ContextCompat.getDrawable(requireContext(), value.resourceId),
                        ContextCompat.getDrawable(requireContext(), R.drawable.bg_profile_selector)
                    ))
                } else {
                    ContextCompat.getDrawable(requireContext(), R.drawable.bg_profile_selector)
                }
                window?.setBackgroundDrawable(background)
                window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
        }
    }

    companion object {
        private fun isOpened(fm: FragmentManager): Boolean = fm.fragments.any { isOpened(it) }

        /**
         * Depth-first: stops at the first ProfilesFragment or Dialog, otherwise searches that
         * fragment's children.
         */
        private fun isOpened(fragment: Fragment) : Boolean  = when (fragment) {
            is ProfilesFragment -> true
            is Dialog -> true
            else -> isOpened(fragment.childFragmentManager)
        }

        fun isOpened(activity: FragmentActivity): Boolean {
            if (isOpened(activity.supportFragmentManager)) return true
            return activity.supportFragmentManager.fragments.any { isOpened(it) }
        }
    }
}
