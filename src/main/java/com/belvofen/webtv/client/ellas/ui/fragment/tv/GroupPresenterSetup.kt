/*
 * Configures the catalog list when invoked with the fragment's binding. It sets up the arrows,
 * turns off item animations and installs an adapter built from the fragment's presenters.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import com.belvofen.webtv.client.databinding.FragmentFuturePlaybackCatalogBinding
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter

internal class GroupPresenterSetup(private val fragment: CatalogFragment) :
    (FragmentFuturePlaybackCatalogBinding) -> Unit {
    override fun invoke(binding: FragmentFuturePlaybackCatalogBinding) = with(binding) {
        with(CatalogFragment) { setupArrowsVisibility() }
        items.itemAnimator = null
        // The presenters are read from the fragment at invocation time, so they must already be
        // initialised by then.
        items.adapter = RecyclerViewAdapter(
            context = root.context,
            presenters = arrayOf(
                fragment.levelUpPresenter,
                fragment.catalogCategoryPresenter,
                fragment.categoryPresenter,
                fragment.countryPresenter,
                fragment.genrePresenter,
                fragment.languagePresenter,
                fragment.channelPresenter,
            )
        )
    }
}
