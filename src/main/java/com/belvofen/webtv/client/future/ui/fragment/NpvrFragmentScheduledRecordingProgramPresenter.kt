/*
 * Builds the item presenter for scheduled recordings, gated by ScheduledRecordingCanPresent, with
 * DeleteRecordingAction bound to the item binding's cancel view.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.databinding.ViewFutureScheduledRecordingTvProgramBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class NpvrFragmentScheduledRecordingProgramPresenter(
    private val npvrFragment: NpvrFragment,
) : () -> ItemPresenter {

    /**
     * A new presenter is built on every call, and each one holds the same fragment.
     */
    override fun invoke(): ItemPresenter = ScheduledRecordingProgramBuilder()
        .canPresent(callback = ScheduledRecordingCanPresent)
        .setOnItemViewClickListener(
            property = ViewFutureScheduledRecordingTvProgramBinding::cancel,
            callback = DeleteRecordingAction(npvrFragment),
        )
        .build()
}
