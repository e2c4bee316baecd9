/*
 * Zero-argument action that asks the fragment to play the captured channel, passing only its id.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel

class PlayChannelAction(private val fragment: HomeFragment, private val tvChannel: TvChannel) : () -> Unit {
    override fun invoke() {
        fragment.playChannel(tvChannel.id)
    }
}
