/*
 * Item handler that asks the fragment model whether the channel is a favorite, passing
 * ChannelOptionsAction as the callback that receives the answer and shows the options dialog; the
 * binding and ItemInfo are not used.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.databinding.ViewFutureTvChannelBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class TvChannelFavoriteHandler(private val fragment: HomeFragment) : (ViewFutureTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(binding: ViewFutureTvChannelBinding, tvChannel: TvChannel, itemInfo: ItemPresenter.ItemInfo) {
        fragment.model.isTvChannelFavorite(tvChannel.id, ChannelOptionsAction(fragment, tvChannel))
    }
}
