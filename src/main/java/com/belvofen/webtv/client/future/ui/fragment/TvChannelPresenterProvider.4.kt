/*
 * Each call builds a new TvChannel presenter tied to the fragment's view lifecycle owner, read at
 * call time, with one item-view click listener.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class TvChannelPresenterProvider(
    private val fragment: TvCatalogFragment
) : () -> ItemPresenter {
    override fun invoke(): ItemPresenter = TvChannelPresenterBuilder()
        .setLifecycleOwner(fragment.viewLifecycleOwner)
        .setOnItemViewClickListener(TvChannelPresenterProperty, TvChannelPresenterViewClickListener(fragment))
        .build()
}
