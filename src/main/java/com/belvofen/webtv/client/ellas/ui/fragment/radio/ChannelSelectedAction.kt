/*
 * Handles a channel chosen in the radio catalog dialog by handing the channel's id to the previous
 * navigation destination and then closing the dialog.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.databinding.ViewEllasPlaybackCategoryRadioChannelBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class ChannelSelectedAction(
    private val fragment: RadioCatalogDialogFragment,
) : Function3<ViewEllasPlaybackCategoryRadioChannelBinding, RadioChannel, ItemPresenter.ItemInfo, Unit>
{

    override fun invoke(binding: ViewEllasPlaybackCategoryRadioChannelBinding, channel: RadioChannel, info: ItemPresenter.ItemInfo) {
        val navBackStackEntry = fragment.findNavController().previousBackStackEntry
        // The id goes into the previous back stack entry's SavedStateHandle under
        // "dialog_backstack_entry_key" so the screen below can read it; with no previous entry,
        // nothing is stored but the dialog still closes.
        navBackStackEntry?.savedStateHandle?.set("dialog_backstack_entry_key", channel.id)
        fragment.dismiss()
    }
}
