/*
 * Submits a loaded channel list to the channels adapter and, in the submit callback, selects the
 * channel whose id matches the fragment's channelId argument.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.databinding.FragmentEllasEpgBinding
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter

internal class ChannelsLoadedHandler(private val channelsAdapter: RecyclerViewAdapter,
                                     private val binding: FragmentEllasEpgBinding,
                                     private val fragment: EPGFragment) : (List<TvChannel>) -> Unit {
    override fun invoke(channels: List<TvChannel>) = channelsAdapter.submit(channels) { selectChannel(binding, channels, fragment) }

    private fun selectChannel(binding: FragmentEllasEpgBinding, channels: List<TvChannel>, fragment: EPGFragment) {
        // indexOfFirst gives -1 when nothing matches; for ids a, b, c and argument b, position 1
        // is selected.
        binding.channels.selectedPosition = channels.indexOfFirst { it.id == fragment.args.channelId }
    }
}
