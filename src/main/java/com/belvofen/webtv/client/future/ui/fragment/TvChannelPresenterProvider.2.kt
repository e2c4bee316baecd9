/*
 * Supplies ItemPresenters for TV channel items on the home screen: each invoke builds a new
 * presenter tied to the fragment's view lifecycle, with one child-view click handler and one
 * long-click handler, each given the fragment.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class TvChannelPresenterProvider(private val fragment: HomeFragment) : () -> ItemPresenter {
    override fun invoke(): ItemPresenter {
        return TvChannelPresenterBuilder()
            .setLifecycleOwner(fragment.viewLifecycleOwner)

            .setOnItemViewLongClickListener(
                ItemViewLongClickProperty,
                ItemViewLongClickCallback(fragment)
            )


            .setOnItemViewClickListener(
                ItemViewClickProperty,
                ItemViewClickCallback(fragment)
            )

            .build()
    }
}
