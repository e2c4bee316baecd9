/*
 * Zero-argument action that passes the captured channel's id to the fragment model's
 * toggleChannelFavorite.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel

class ToggleFavoriteAction(private val fragment: HomeFragment, private val tvChannel: TvChannel) : () -> Unit {
    override fun invoke() {
        fragment.model.toggleChannelFavorite(tvChannel.id)
    }
}
