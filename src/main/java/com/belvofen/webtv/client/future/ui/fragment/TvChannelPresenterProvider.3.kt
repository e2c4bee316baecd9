/*
 * Supplies a new presenter for TV channel rows on each call, tied to the search fragment's view
 * lifecycle, and routes clicks on the binding's itemViewProperty to TvChannelItemClickHandler.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.databinding.ViewFutureTvChannelBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class TvChannelPresenterProvider(
    private val fragment: SearchFragment
) : () -> ItemPresenter {
    override fun invoke(): ItemPresenter {
        return TvChannelPresenterBuilder()
            .setLifecycleOwner(fragment.viewLifecycleOwner)
            .setOnItemViewClickListener(ViewFutureTvChannelBinding::itemViewProperty, TvChannelItemClickHandler(fragment))
            .build()
    }
}
