/*
 * Typed click callback that opens a tvChannel by handing its id to the fragment's openChannel; the
 * binding and item info arguments go unused, and the class is private to this file.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.databinding.ViewEllasItemTvChannelBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class TvChannelOpener(
    private val fragment: HomeFragment
) : (ViewEllasItemTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(
        binding: ViewEllasItemTvChannelBinding,
        tvChannel: TvChannel,
        itemInfo: ItemPresenter.ItemInfo
    ) {
        fragment.openChannel(tvChannel.id)
    }
}
