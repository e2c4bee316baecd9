/*
 * Adapts catalog category item callbacks to the fragment: when invoked with a category item's
 * binding, category and position info, it hands only the category to the fragment's model and
 * ignores the other two arguments.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogCatalogCategoryBinding
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog.CatalogCategory
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

import kotlin.jvm.functions.Function3

internal class CatalogCategorySelector(
    private val fragment: CatalogFragment
) : Function3<ViewFuturePlaybackCatalogCatalogCategoryBinding, CatalogCategory, ItemPresenter.ItemInfo, Unit> {
    override fun invoke(
        binding: ViewFuturePlaybackCatalogCatalogCategoryBinding,
        catalogCategory: CatalogCategory,
        info: ItemPresenter.ItemInfo
    ) {
        fragment.model.setCatalogCategory(catalogCategory)
    }
}
