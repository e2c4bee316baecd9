/*
 * Shows one recording's details in a dialog, taking the recording from the navigation arguments
 * and the state and events from RecordingDetailsViewModel. Observers on errors and deletions are
 * attached in onCreate, before any view exists, so a toast or a dismissal can happen at any point
 * in the dialog's life. The layout binding gets this fragment as a variable, which lets the layout
 * reach play(). play() opens playback with the same recording and then closes the dialog.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.recordings

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentEllasRecordingDetailsBinding
import com.belvofen.webtv.client.ellas.viewmodel.RecordingDetailsViewModel
import com.belvofen.webtv.client.repository.util.findMessage

class RecordingDetailsDialogFragment : DialogFragment() {

    val args by navArgs<RecordingDetailsDialogFragmentArgs>()
    val model by viewModels<RecordingDetailsViewModel>()

    fun play() {
        findNavController().navigate(
            RecordingDetailsDialogFragmentDirections
                .actionRecordingDetailsDialogFragmentToRecordingPlaybackFragment(
                    recording = args.recording
                )
        )
        // The dialog is closed only after the playback navigation has been requested, so it does
        // not stay on top of playback.
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        model.onError.observe(this) {
            // An event can arrive after the fragment has detached, when context is null; the toast
            // is then skipped.
            val context = context ?: return@observe

            Toast.makeText(context, it.findMessage(context), Toast.LENGTH_LONG).show()
        }
        // When the model reports the deletion, the dialog closes. dismiss() throws if the fragment
        // state has already been saved, and in that case dismissAllowingStateLoss() closes it
        // anyway.
        model.onRecordingDeleted.observe(this, object : Observer<Any> {
            override fun onChanged(v: Any?) {
                runCatching { dismiss() }
                    .onFailure { dismissAllowingStateLoss() }
            }
        })
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState).apply {
        // A dim of 0.4 darkens what is behind the dialog by 40%, and the transparent window
        // background leaves only the layout's own background visible.
        window?.setDimAmount(0.4f)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * The inflater is cloned with an AppTheme_Ellas wrapper, so the views take that theme whatever
     * the host's theme is.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentEllasRecordingDetailsBinding.inflate(
        inflater.cloneInContext(
            ContextThemeWrapper(inflater.context, R.style.AppTheme_Ellas)
        ), container, false
    ).run {
        // The view lifecycle owner stops the layout's LiveData bindings when the view is
        // destroyed, even if the fragment stays alive.
        lifecycleOwner = viewLifecycleOwner
        fragment = this@RecordingDetailsDialogFragment
        model.isConfirming.observe(this@RecordingDetailsDialogFragment) {
            // Only an exact true moves focus to the yes button; null or false leaves focus as it
            // is.
            if (it == true) {
                yes.requestFocus()
            }
        }
        root
    }
}
