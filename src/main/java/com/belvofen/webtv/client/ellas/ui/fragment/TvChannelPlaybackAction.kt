/*
 * Callback for a TV channel item that navigates from the search fragment to TV playback, passing
 * only the channel's id as the destination argument.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.navigation.fragment.findNavController

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.databinding.ViewEllasItemTvChannelBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class TvChannelPlaybackAction(
    private val fragment: SearchFragment,
) : (ViewEllasItemTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit {

    override fun invoke(
        binding: ViewEllasItemTvChannelBinding,
        contentItem: TvChannel,
        info: ItemPresenter.ItemInfo,
    ) {
        // findNavController throws if the fragment is not hosted by a navigation controller, so
        // this must run only while the fragment is attached to one.
        fragment
            .findNavController()
            .navigate(
                SearchFragmentDirections.actionSearchToTvPlayback(contentItem.id),
            )
    }

}
