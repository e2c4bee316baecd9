/*
 * Reacts to a clicked channel item by asking the EPG fragment's model to load the guide for that
 * channel's id.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.databinding.ViewEllasEpgChannelBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

internal class ChannelClickHandler(private val fragment: EPGFragment) : (ViewEllasEpgChannelBinding, TvChannel, ItemInfo) -> Unit {
    /**
     * The binding and item info are ignored.
     */
    override fun invoke(binding: ViewEllasEpgChannelBinding, channel: TvChannel, itemInfo: ItemInfo) {
        fragment.model.loadEpg(channel.id)
    }
}
