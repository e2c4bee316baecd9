package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.databinding.ViewFutureTvChannelBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

/**
 * Each invoke builds a new presenter bound to the fragment's view lifecycle owner; only the play
 * view gets a click handler.
 */
internal class TvChannelPresenterProvider(private val fragment: FavoritesCatalogFragment) :
    (() -> ItemPresenter) {
    override fun invoke(): ItemPresenter {
        return TvChannelPresenterBuilder()
            .setLifecycleOwner(fragment.viewLifecycleOwner)
            .setOnItemViewClickListener(
                ViewFutureTvChannelBinding::play,
                ItemViewClickAction(fragment)
            )
            .build()
    }
}
