/*
 * Shows a catalog group in the fragment: sets its title, submits its items to the list with a
 * level-up row first when the group has a parent, and selects the default-focus row.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import com.belvofen.webtv.client.databinding.FragmentFuturePlaybackCatalogBinding
import com.belvofen.webtv.client.ellas.viewmodel.tv.CatalogFragmentViewModel
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog.LevelUp
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter

internal object CatalogGroupBinder :
	(FragmentFuturePlaybackCatalogBinding, CatalogFragmentViewModel.Group, ItemPresenter.ItemInfo) -> Unit {
	override fun invoke(binding: FragmentFuturePlaybackCatalogBinding, group: CatalogFragmentViewModel.Group, info: ItemPresenter.ItemInfo) {
		// With any other adapter, or none, this is null, so only the title is updated.
		val adapter = binding.items.adapter as? RecyclerViewAdapter

		binding.title.text = group.title

		adapter?.submit(listOfNotNull(group.parent?.let { LevelUp(it.title) }) + group.items) {
			// The level-up row, when present, shifts the group items by one
			val position =
				group.defaultFocus + (if (group.parent != null) 1 else 0)

			// For example, defaultFocus 2 with a parent selects row 3.
			binding.items.selectedPosition = position
		}
	}
}
