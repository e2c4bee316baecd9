/*
 * Handles a click on a TV channel in the catalog by sending RESULT_OK with the channel id through
 * the fragment's channelClick, then popping the fragment from the parent back stack.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import android.app.Activity.RESULT_OK

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogTvChannelBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.repository.util.bundleOf

internal class CatalogChannelClickListener(private val fragment: CatalogFragment) :
    Function3<ViewFuturePlaybackCatalogTvChannelBinding, TvChannel, ItemPresenter.ItemInfo, Unit> {
    override fun invoke(
        binding: ViewFuturePlaybackCatalogTvChannelBinding,
        channel: TvChannel,
        itemInfo: ItemPresenter.ItemInfo,
    ) {

        // When channelClick is null, no result is sent, but the fragment is still popped.
        fragment.channelClick?.send(RESULT_OK, bundleOf("tvChannelId" to channel.id))
        fragment.parentFragmentManager.popBackStack()
    }
}
