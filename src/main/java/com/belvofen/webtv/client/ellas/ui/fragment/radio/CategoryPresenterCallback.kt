/*
 * Function object taking a category binding, category and item info; invoking it forwards only the
 * category to the fragment's model and ignores the other two arguments.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogCategoryBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

/**
 * Keeps a strong reference to the fragment for as long as this callback is held.
 */
class CategoryPresenterCallback(private val fragment: RadioCatalogDialogFragment)
    : (ViewFuturePlaybackCatalogCategoryBinding, Category, ItemPresenter.ItemInfo) -> Unit {

    override fun invoke(
        binding: ViewFuturePlaybackCatalogCategoryBinding,
        category: Category,
        info: ItemPresenter.ItemInfo,
    ) {
        fragment.model.setCategory(category)
    }

}
