/*
 * Diff rules for TV channels: the id identifies a channel, and its shown fields decide whether the
 * row needs rebinding.
 */
package com.belvofen.webtv.client.simple.util

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel

object TvChannelDiffCallback : DiffCallback<TvChannel> {
    /**
     * Only the first logo's path counts, and two channels with no logos compare equal here.
     */
    override fun areContentsTheSame(oldItem: TvChannel, newItem: TvChannel): Boolean =
        (oldItem.title == newItem.title)
                && (oldItem.number == newItem.number)
                && (oldItem.timeShift == newItem.timeShift)
                && (oldItem.logos.firstOrNull()?.path == newItem.logos.firstOrNull()?.path)

    /**
     * Matching ids mean one channel even if its other fields changed.
     */
    override fun areItemsTheSame(oldItem: TvChannel, newItem: TvChannel): Boolean =
        (oldItem.id == newItem.id)
}
