/*
 * Handles the choice of a TV channel in search results by moving from the search fragment to the
 * TV playback screen for that channel.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.databinding.ViewFutureTvChannelBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class TvChannelNavigator(private val fragment: SearchFragment) :
    Function3<ViewFutureTvChannelBinding, TvChannel, ItemPresenter.ItemInfo, Unit> {

    override fun invoke(
        binding: ViewFutureTvChannelBinding,
        tvChannel: TvChannel,
        itemInfo: ItemPresenter.ItemInfo
    ) {
        // findNavController throws unless the fragment sits inside a navigation host. The
        // channel's id is passed as the argument of the destination.
        fragment.findNavController()
            .navigate(SearchFragmentDirections.actionSearchToTvPlayback(tvChannel.id))
    }

}
