package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

/**
 * Builds the home screen's channel presenter once its view exists: a click plays the channel, a
 * long click offers play and favorite options.
 */
internal class TvChannelPresenterInitializer(private val fragment: HomeFragment) : () -> ItemPresenter {
    override fun invoke(): ItemPresenter {
        return TvChannelPresenterBuilder()
            .setLifecycleOwner(fragment)
            .setOnItemLongClickListener(TvChannelFavoriteHandler(fragment))
            .setOnItemClickListener(TvChannelPlayHandler(fragment))
            .build()
    }
}
