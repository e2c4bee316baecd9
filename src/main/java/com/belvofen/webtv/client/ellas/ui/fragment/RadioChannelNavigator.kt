/*
 * Opens radio playback for a channel by navigating from the favorites fragment along the generated
 * action, passing only the channel id; the binding and item info are not used.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.databinding.ViewEllasRadioChannelBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class RadioChannelNavigator(
    private val fragment: FavoritesCatalogFragment
) : (ViewEllasRadioChannelBinding, RadioChannel, ItemPresenter.ItemInfo) -> Unit {

    override fun invoke(
        binding: ViewEllasRadioChannelBinding,
        radioChannel: RadioChannel,
        itemInfo: ItemPresenter.ItemInfo
    ) {
        // Found on each call rather than stored.
        val navController = fragment.findNavController()
        navController.navigate(
            FavoritesCatalogFragmentDirections.actionMyListToRadioPlayback(radioChannel.id)
        )
    }
}
