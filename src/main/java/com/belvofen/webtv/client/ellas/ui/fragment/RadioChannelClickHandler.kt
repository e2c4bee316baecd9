/*
 * Turns a click on a radio channel in the search screen into navigation to radio playback, in the
 * three-argument shape the item presenter callbacks use.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.databinding.ViewEllasRadioChannelBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import kotlin.jvm.functions.Function3

internal class RadioChannelClickHandler(private val fragment: SearchFragment) : Function3<ViewEllasRadioChannelBinding, RadioChannel, ItemPresenter.ItemInfo, Unit> {

    override fun invoke(binding: ViewEllasRadioChannelBinding, item: RadioChannel, itemInfo: ItemPresenter.ItemInfo) {
        // Only the channel id is passed on; the binding and item info go unused.
        fragment.findNavController().navigate(SearchFragmentDirections.actionSearchToRadioPlayback(item.id))
    }
}
