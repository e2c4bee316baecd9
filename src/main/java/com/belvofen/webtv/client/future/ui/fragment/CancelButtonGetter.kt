/*
 * Supplies the cancel button of a scheduled-recording row binding as a plain function value, so it
 * can be passed wherever a binding-to-button mapper is expected.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.databinding.ViewFutureScheduledRecordingTvProgramBinding
import com.google.android.material.button.MaterialButton

private object CancelButtonGetter : (ViewFutureScheduledRecordingTvProgramBinding) -> MaterialButton {
    override fun invoke(binding: ViewFutureScheduledRecordingTvProgramBinding) =
        binding.cancel
}
