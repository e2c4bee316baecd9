/*
 * Turns a radio row cell click into a call on the owning fragment, ignoring the cell binding and
 * item info and passing the channel with the content rows' selected position.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.databinding.ViewEllasItemRadioChannelBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class RadioChannelRowItemClickHandler(
    private val fragment: RadioCatalogFragment
) : (ViewEllasItemRadioChannelBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(
        binding: ViewEllasItemRadioChannelBinding,
        ch: RadioChannel,
        info: ItemPresenter.ItemInfo
    ) {
        // The row position is read from the fragment's binding when the click happens.
        fragment.onChannelClick(ch, fragment.binding.contentRows.selectedPosition)
    }
}
