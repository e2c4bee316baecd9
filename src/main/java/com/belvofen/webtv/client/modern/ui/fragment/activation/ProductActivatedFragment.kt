/*
 * Shows a full-screen dialog holding one large message. Dismissing it, by a click or by Back, pops
 * the back stack of the fragment that showed it.
 */
package com.belvofen.webtv.client.modern.ui.fragment.activation

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentProductActivationSuccessBinding

/**
 * Full-screen confirmation of a product activation. Any click or Back closes it together with the
 * activation screen that opened it.
 */
class ProductActivatedFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.AppTheme_Main)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentProductActivationSuccessBinding.inflate(inflater, container, false)
        // A text size of 24 is in sp, the TextView default unit.
        binding.actionFragment.addView(TextView(inflater.context).apply {
            setText(R.string.product_activated)
            textSize = 24f
        })
        // Focusable so the remote can click it, and any click dismisses the dialog.
        binding.root.isFocusable = true
        binding.root.setOnClickListener { dismiss() }
        return binding.root
    }

    /**
     * Runs for every dismissal, Back included. parentFragment is set only when the dialog is shown
     * from a fragment's child manager, as ProductActivationFragment does; shown from an activity,
     * nothing is popped.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The activation screen is closed too, leaving the screen that opened it.
        parentFragment?.parentFragmentManager?.popBackStack()
    }

    companion object {
        /**
         * Names the dialog inside the fragment manager.
         */
        private const val TAG = "ProductActivatedFragment"

        fun show(fragmentManager: FragmentManager) = ProductActivatedFragment().show(fragmentManager, TAG)
    }
}
