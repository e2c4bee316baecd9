/*
 * Prepares a catalog screen binding: it first sets the arrow visibility, then installs a
 * RecyclerViewAdapter that receives the binding's context and the seven presenters read from the
 * fragment.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import com.belvofen.webtv.client.databinding.FragmentFuturePlaybackCatalogBinding
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter

internal class GroupAdapterSetup(private val fragment: RadioCatalogDialogFragment) :
    (FragmentFuturePlaybackCatalogBinding) -> Unit {
    override fun invoke(binding: FragmentFuturePlaybackCatalogBinding) {
        // setupArrowsVisibility is reached through RadioCatalogDialogFragment's companion scope,
        // so with() brings it into scope for this binding.
        with(RadioCatalogDialogFragment) { binding.setupArrowsVisibility() }
        // Each call installs a new adapter in place of any earlier one on the list.
        binding.items.adapter = RecyclerViewAdapter(
            binding.root.context,
            fragment.levelUpPresenter,
            fragment.catalogCategoryPresenter,
            fragment.categoryPresenter,
            fragment.countryPresenter,
            fragment.genrePresenter,
            fragment.languagePresenter,
            fragment.channelPresenter,
        )
    }
}
