/*
 * Shows a scheduled recording and lets the user remove it. The recording comes from navigation
 * arguments. The dialog inflates a data-bound layout under the Ellas theme and passes itself to
 * the binding, so layout expressions can reach members such as removeRecording. The view model
 * removes the recording by id, and its callback dismisses the dialog.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.recordings

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentEllasScheduledRecordingsDialogBinding
import com.belvofen.webtv.client.ellas.viewmodel.ScheduledRecordingsDialogViewModel

class ScheduledRecordingsDialogFragment : DialogFragment() {
  val args by navArgs<ScheduledRecordingsDialogFragmentArgs>()
  val model by viewModels<ScheduledRecordingsDialogViewModel>()

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return super.onCreateDialog(savedInstanceState).apply {
      // Dims the screen behind the dialog to 40% and clears the default window background, so only
      // the inflated layout's own shape shows.
      window?.setDimAmount(0.4f)
      window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
  }

  fun removeRecording() {
    // The dialog closes only once the model invokes this callback, so it stays open while the
    // removal is pending.
    model.removeRecording(args.recording.id) {
      dismiss()
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // Cloning the inflater with a ContextThemeWrapper applies AppTheme_Ellas to this layout only,
    // whatever the host's theme is.
    return FragmentEllasScheduledRecordingsDialogBinding.inflate(
      inflater.cloneInContext(
        ContextThemeWrapper(
          inflater.context,
          R.style.AppTheme_Ellas
        )
      ), container, false
    ).run {
      // Binding to the view lifecycle stops bound observers once the view is destroyed, even if
      // the fragment itself lives on.
      lifecycleOwner = viewLifecycleOwner
      fragment = this@ScheduledRecordingsDialogFragment
      root
    }
  }
}
