/*
 * Row action for a scheduled recording that hands the recording's id to the owning fragment's
 * model through deleteRecording, matching the (binding, item, itemInfo) shape that the listener
 * classes invoke.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording
import com.belvofen.webtv.client.databinding.ViewFutureScheduledRecordingTvProgramBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class DeleteRecordingAction(private val fragment: NpvrFragment) :
    (ViewFutureScheduledRecordingTvProgramBinding, TvChannelProgramRecording, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(
        binding: ViewFutureScheduledRecordingTvProgramBinding,
        item: TvChannelProgramRecording,
        itemInfo: ItemPresenter.ItemInfo
    ) {
        // Only the item's id is used here; binding and itemInfo are accepted to fit the action
        // shape but ignored.
        fragment.model.deleteRecording(item.id)
    }
}
