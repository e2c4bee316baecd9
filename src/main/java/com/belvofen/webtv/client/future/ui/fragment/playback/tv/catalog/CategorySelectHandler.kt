/*
 * A typed three-argument handler that, given a category row's binding, its Category and item info,
 * passes that Category to the fragment model's setCategory.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogCategoryBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

@Suppress("unused")
internal class CategorySelectHandler(
    private val fragment: CatalogFragment,
) : (ViewFuturePlaybackCatalogCategoryBinding, Category, ItemInfo) -> Unit {
    override fun invoke(
        binding: ViewFuturePlaybackCatalogCategoryBinding,
        item: Category,
        itemInfo: ItemInfo,
    ) {
        // The binding and itemInfo are ignored; only the Category reaches the model.
        fragment.model.setCategory(item)
    }
}
