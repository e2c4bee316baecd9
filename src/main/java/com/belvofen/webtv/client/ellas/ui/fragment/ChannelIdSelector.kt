/*
 * Stateless function object mapping a TV channel to its id string.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel

internal object ChannelIdSelector : (TvChannel) -> String {
    override fun invoke(channel: TvChannel) = channel.id
}
