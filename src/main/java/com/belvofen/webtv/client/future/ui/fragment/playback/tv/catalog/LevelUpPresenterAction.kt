/*
 * Click action for the back item: it ignores its arguments and moves the catalog fragment's pager
 * one page back by decrementing currentItem.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogBackBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class LevelUpPresenterAction(private val fragment: CatalogFragment)
    : (ViewFuturePlaybackCatalogBackBinding, LevelUp, ItemPresenter.ItemInfo) -> Unit {
    override operator fun invoke(
        binding: ViewFuturePlaybackCatalogBackBinding,
        levelUp: LevelUp,
        itemInfo: ItemPresenter.ItemInfo
    ) {
        fragment.binding.pager.run {
            currentItem -= 1
        }
    }
}
