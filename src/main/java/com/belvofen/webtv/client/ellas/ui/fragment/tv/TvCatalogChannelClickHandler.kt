/*
 * Turns a click on a channel-grid cell into a call on the owning TvCatalogFragment. The row
 * binding and item info it receives are ignored.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.databinding.ViewEllasTvChannelGridBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class TvCatalogChannelClickHandler(
    private val fragment: TvCatalogFragment
) : (ViewEllasTvChannelGridBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit {

    override fun invoke(
        binding: ViewEllasTvChannelGridBinding,
        tvChannel: TvChannel,
        itemInfo: ItemPresenter.ItemInfo
    ) {
        // Always passes -1 as the second argument, instead of any position taken from itemInfo.
        fragment.onChannelClick(tvChannel, -1)
    }
}
