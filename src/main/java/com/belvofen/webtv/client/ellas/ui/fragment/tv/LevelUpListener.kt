/*
 * Handles a click on the catalog's back item by moving the fragment's view pager one page back.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogBackBinding
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog.LevelUp
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import kotlin.jvm.functions.Function3

/**
 * Implementing Function3 lets an instance serve directly as an item click callback. The binding
 * and item info arguments are ignored.
 */
internal class LevelUpListener(private val fragment: CatalogFragment) : Function3<ViewFuturePlaybackCatalogBackBinding, LevelUp, ItemPresenter.ItemInfo, Unit> {
    override fun invoke(binding: ViewFuturePlaybackCatalogBackBinding, levelUp: LevelUp, itemInfo: ItemPresenter.ItemInfo) {
        val viewPager = fragment.binding.viewPager
        viewPager.currentItem = viewPager.currentItem - 1
    }
}
