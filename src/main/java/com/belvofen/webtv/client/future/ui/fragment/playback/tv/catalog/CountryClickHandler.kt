/*
 * Click callback for catalog country rows: when invoked with a bound country, it hands that
 * country to the fragment model's setCountry, ignoring the binding and item info.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import com.belvofen.webtv.client.api.entities.dictionary.country.Country
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogCountryBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

internal class CountryClickHandler(private val fragment: CatalogFragment) :
    (
    ViewFuturePlaybackCatalogCountryBinding,
    Country,
    ItemInfo
    ) -> Unit {
    override fun invoke(
        binding: ViewFuturePlaybackCatalogCountryBinding,
        item: Country,
        itemInfo: ItemInfo
    ) {
        fragment.model.setCountry(item)
    }
}
