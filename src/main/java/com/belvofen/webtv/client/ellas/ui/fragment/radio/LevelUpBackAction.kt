/*
 * Implements a three-argument callback for a catalog back item that, when called, turns the view
 * pager of the given RadioCatalogDialogFragment back a page.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogBackBinding
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog.LevelUp
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import kotlin.jvm.functions.Function3

// Moves the catalog pager back by one page.
class LevelUpBackAction(private val fragment: RadioCatalogDialogFragment) :
    Function3<ViewFuturePlaybackCatalogBackBinding, LevelUp, ItemPresenter.ItemInfo, Unit> {
    override fun invoke(
        p1: ViewFuturePlaybackCatalogBackBinding,
        p2: LevelUp,
        p3: ItemPresenter.ItemInfo
    ) {
        // All three arguments are ignored, and the pager is reached through the fragment's binding
        // at call time, so that binding must exist when this runs.
        fragment.binding.viewPager.apply {
            currentItem = currentItem - 1
        }
    }
}
