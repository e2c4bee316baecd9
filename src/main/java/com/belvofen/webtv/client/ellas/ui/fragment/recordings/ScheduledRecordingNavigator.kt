/*
 * Serves as a three-argument callback that, given a scheduled recording row, navigates from the
 * recordings catalog to the scheduled-recordings dialog with that recording as its argument.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.recordings

import androidx.navigation.fragment.findNavController

import com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording
import com.belvofen.webtv.client.databinding.ViewEllasScheduledBindingBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class ScheduledRecordingNavigator(
    private val fragment: RecordingsCatalogFragment,
) : Function3<ViewEllasScheduledBindingBinding, TvChannelProgramRecording, ItemPresenter.ItemInfo, Unit> {
    override fun invoke(
        binding: ViewEllasScheduledBindingBinding,
        scheduled: TvChannelProgramRecording,
        info: ItemPresenter.ItemInfo,
    ) {
        // The binding and info are unused, and findNavController needs the fragment to be hosted
        // in a navigation graph when this runs.
        fragment.findNavController()
            .navigate(
                RecordingsCatalogFragmentDirections
                    .recordingsToScheduledRecordingsDialogFragment(scheduled)
            )
    }
}
