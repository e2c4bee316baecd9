/*
 * Click callback for a channel row item that forwards the channel to the catalog fragment.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.databinding.ViewEllasItemTvChannelBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class TvChannelRowItemClickHandler(
    private val fragment: TvCatalogFragment,
) : Function3<ViewEllasItemTvChannelBinding, TvChannel, ItemPresenter.ItemInfo, Unit> {

    override fun invoke(binding: ViewEllasItemTvChannelBinding, channel: TvChannel, itemInfo: ItemPresenter.ItemInfo) {
        // The binding and itemInfo are ignored; the position comes from the row list's current
        // selection.
        fragment.onChannelClick(channel, fragment.binding.contentRows.selectedPosition)
    }

}
