/*
 * Serves as the channel callback for the catalog: once a channel is chosen, it hands the channel's
 * id to the fragment, sends a fragment result under a fixed request key, and then pops the
 * navigation stack.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogTvChannelBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.simple.util.bundleOf
import kotlin.jvm.functions.Function3

// Reports the selected channel to the caller and navigates back.
class ChannelSelectFunction(private val fragment: CatalogFragment) : Function3<
        ViewFuturePlaybackCatalogTvChannelBinding,
        TvChannel,
        ItemPresenter.ItemInfo,
        Unit> {
    override fun invoke(binding: ViewFuturePlaybackCatalogTvChannelBinding,
                        item: TvChannel,
                        info: ItemPresenter.ItemInfo) {
        // Only the channel id is used; the binding and item info are ignored.
        val selectedChannelId: String = item.id
        CatalogFragment.setResult(fragment, selectedChannelId)
        // The bundle holds a fixed marker string, not the channel id.
        fragment.setFragmentResult(
            "CATALOG_FRAGMENT_REQUEST",
            bundleOf("data" to "button clicked")
        )
        fragment.findNavController().navigateUp()
    }
}
