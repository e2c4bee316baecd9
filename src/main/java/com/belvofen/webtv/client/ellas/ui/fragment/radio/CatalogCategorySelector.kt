/*
 * Acts as a function value that, given a category binding, a catalog category and its ItemInfo,
 * makes that category current in the radio dialog fragment's model.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogCatalogCategoryBinding
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog.CatalogCategory
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

internal class CatalogCategorySelector(
	private val fragment: RadioCatalogDialogFragment
) : Function3<ViewFuturePlaybackCatalogCatalogCategoryBinding, @JvmSuppressWildcards CatalogCategory, ItemInfo, Unit> {
	override fun invoke(
		binding: ViewFuturePlaybackCatalogCatalogCategoryBinding,
		catalogCategory: CatalogCategory,
		itemInfo: ItemInfo
	) {
		// Only the category is used; the binding and ItemInfo arguments are ignored.
		fragment.model.setCatalogCategory(catalogCategory)
	}
}
