/*
 * Handles a TV channel click by navigating from the favorites catalog to TV playback for that
 * channel's id.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.navigation.fragment.findNavController

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.databinding.ViewEllasTvChannelBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class TvChannelClickAction(private val fragment: FavoritesCatalogFragment) : (ViewEllasTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(binding: ViewEllasTvChannelBinding, tvChannel: TvChannel, itemInfo: ItemPresenter.ItemInfo) {
        // Passes null as the second navigation argument; the binding and itemInfo are not used.
        fragment.findNavController().navigate(FavoritesCatalogFragmentDirections.actionMyListToTvPlayback(tvChannel.id, null))
    }
}
