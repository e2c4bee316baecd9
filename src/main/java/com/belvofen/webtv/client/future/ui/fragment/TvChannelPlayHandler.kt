/*
 * Item handler that plays the given channel through the fragment using only its id. It ignores the
 * binding and ItemInfo it receives, so its result does not depend on which item view triggered it.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.databinding.ViewFutureTvChannelBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class TvChannelPlayHandler(private val fragment: HomeFragment) : (ViewFutureTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(binding: ViewFutureTvChannelBinding, tvChannel: TvChannel, itemInfo: ItemPresenter.ItemInfo) {
        fragment.playChannel(tvChannel.id)
    }
}
