/*
 * Sets up the catalog fragment's binding: it adjusts the arrow visibility and gives the item list
 * an adapter built from the fragment's seven presenters.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import com.belvofen.webtv.client.databinding.FragmentFuturePlaybackCatalogBinding
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter

internal class GroupPresenterSetup(private val fragment: CatalogFragment) :
    (FragmentFuturePlaybackCatalogBinding) -> Unit {

    override fun invoke(binding: FragmentFuturePlaybackCatalogBinding) {
        // with(CatalogFragment) brings the setupArrowsVisibility extension into scope.
        with(CatalogFragment) { binding.setupArrowsVisibility() }
        // Each call creates a new adapter and replaces any adapter already on the list.
        binding.items.adapter = RecyclerViewAdapter(
            binding.root.context,
            fragment.levelUpPresenter,
            fragment.catalogCategoryPresenter,
            fragment.categoryPresenter,
            fragment.countryPresenter,
            fragment.genrePresenter,
            fragment.languagePresenter,
            fragment.channelPresenter
        )
    }
}
