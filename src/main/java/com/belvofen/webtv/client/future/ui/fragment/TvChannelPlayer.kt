/*
 * Plays a chosen TV channel through the owning catalog fragment, passing the channel id and the
 * item's position from the presenter info.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.databinding.ViewFutureTvChannelBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class TvChannelPlayer(private val owner: TvCatalogFragment) :
    (ViewFutureTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(
        binding: ViewFutureTvChannelBinding,
        tvChannel: TvChannel,
        info: ItemPresenter.ItemInfo
    ) {
        owner.playChannel(tvChannel.id, info.itemPosition)
    }
}
