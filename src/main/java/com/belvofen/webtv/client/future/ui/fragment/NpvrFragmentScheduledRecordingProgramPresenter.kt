package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class NpvrFragmentScheduledRecordingProgramPresenter(
    private val npvrFragment: NpvrFragment,
) : () -> ItemPresenter {

    /**
     * Builds a fresh presenter on each call; clicks on scheduled recording programs are routed
     * back to the fragment.
     */
    override fun invoke(): ItemPresenter = ItemPresenter.Builder()
        .canPresent(canPresent = ScheduledRecordingProgramCanPresent)
        .setOnItemViewClickListener(
            property = ScheduledRecordingProgramItemProperty,
            listener = ScheduledRecordingProgramItemClick(npvrFragment),
        )
        .build()
}
