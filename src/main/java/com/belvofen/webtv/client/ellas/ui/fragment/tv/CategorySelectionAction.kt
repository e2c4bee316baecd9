/*
 * Category handler implemented as a function object, so it can be passed wherever a callback with
 * this signature is expected.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogCategoryBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class CategorySelectionAction(private val fragment: CatalogFragment) :
    (ViewFuturePlaybackCatalogCategoryBinding, Category, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(
        binding: ViewFuturePlaybackCatalogCategoryBinding,
        category: Category,
        itemInfo: ItemPresenter.ItemInfo,
    ) {
        // The binding and item info are ignored. Only the chosen category reaches the fragment's
        // model, through setCategory.
        with(fragment.model) {
            setCategory(category)
        }
    }
}
