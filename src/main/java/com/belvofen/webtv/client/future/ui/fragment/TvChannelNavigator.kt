/*
 * Opens playback for a chosen TV channel. It finds the fragment's navigation controller and
 * follows the generated action from the favourites list to TV playback, passing only the channel's
 * id; the binding and item info are ignored.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.databinding.ViewFutureTvChannelBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class TvChannelNavigator(private val fragment: FavoritesCatalogFragment) :
    Function3<ViewFutureTvChannelBinding, TvChannel, ItemPresenter.ItemInfo, Unit> {
    override fun invoke(
        binding: ViewFutureTvChannelBinding,
        tvChannel: TvChannel,
        info: ItemPresenter.ItemInfo
    ) {
        // findNavController throws if the fragment is not hosted in a navigation host.
        fragment.findNavController()
            .navigate(FavoritesCatalogFragmentDirections.actionMyListToTvPlayback(tvChannel.id))
    }
}
