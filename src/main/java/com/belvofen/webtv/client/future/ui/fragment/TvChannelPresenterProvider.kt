package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

/**
 * Each invoke builds a new presenter bound to the fragment's view lifecycle owner; a click on a
 * channel opens its playback.
 */
internal class TvChannelPresenterProvider(private val fragment: FavoritesCatalogFragment) :
    (() -> ItemPresenter) {
    override fun invoke(): ItemPresenter {
        return TvChannelPresenterBuilder()
            .setLifecycleOwner(fragment.viewLifecycleOwner)
            .setOnItemClickListener(TvChannelNavigator(fragment))
            .build()
    }
}
