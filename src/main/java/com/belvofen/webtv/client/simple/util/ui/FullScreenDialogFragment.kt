/*
 * Shows a dialog fragment whose window fills the screen over an undimmed background of the given
 * color, which is transparent by default. Its AppCompatDialog sends back presses and key events to
 * the fragment's overridable onBackPressed, onKeyDown and onKeyUp, so subclasses can handle input
 * without touching the dialog. The single dismiss callback runs from the dialog's dismiss
 * listener. show(fm) is the entry point, and it does nothing once the manager can no longer
 * commit.
 */
package com.belvofen.webtv.client.simple.util.ui

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.WindowManager
import androidx.annotation.CallSuper
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

abstract class FullScreenDialogFragment(@ColorInt private val backgroundColor: Int = Color.TRANSPARENT) : DialogFragment() {

    /**
     * Only one callback is kept; each call to onDismiss replaces the previous one.
     */
    private var onDismiss: () -> Unit = { }

    fun onDismiss(onDismiss: () -> Unit) {
        this.onDismiss = onDismiss
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = object : AppCompatDialog(requireContext(), theme) {

            override fun onBackPressed() {
                this@FullScreenDialogFragment.onBackPressed()
            }

            override fun dispatchKeyEvent(event: KeyEvent): Boolean {
                return (when (event.action) {
                    // A hook that returns true consumes the event, and the || short-circuits, so
                    // the dialog's own dispatch never sees it.
                    KeyEvent.ACTION_DOWN -> this@FullScreenDialogFragment.onKeyDown(event.keyCode)
                    KeyEvent.ACTION_UP -> this@FullScreenDialogFragment.onKeyUp(event.keyCode)
                    else -> false
                } || super.dispatchKeyEvent(event))
            }
        }
        dialog.window?.setBackgroundDrawable(ColorDrawable(backgroundColor))
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.setOnDismissListener { onDismiss.invoke() }
        // The dialog is not cancelable, so back does not close it by itself; onBackPressed decides
        // what happens instead.
        dialog.setCancelable(false)
        return dialog
    }

    fun show(fm: FragmentManager) {
        // Committing a fragment after its state is saved throws, so the call is dropped instead.
        if (fm.isDestroyed || fm.isStateSaved) return
        show(fm, this::class.java.name)
    }

    open fun onBackPressed() {
        val activity = activity ?: run {
            dismissAllowingStateLoss()
            return
        }
        activity.onBackPressed()
    }

    @CallSuper
    protected open fun onKeyDown(keyCode: Int) = false

    @CallSuper
    protected open fun onKeyUp(keyCode: Int) = false

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
    }
}
