/*
 * Forwards a chosen Country to the owning fragment's model and ignores the binding and item info.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import com.belvofen.webtv.client.api.entities.dictionary.country.Country
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogCountryBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import kotlin.jvm.functions.Function3

/**
 * As a Function3, an instance can be passed wherever a three-argument callback with these types is
 * expected.
 */
private class CountryPresenterCallback(private val fragment: CatalogFragment) : Function3<ViewFuturePlaybackCatalogCountryBinding, Country, ItemPresenter.ItemInfo, Unit> {
    override fun invoke(binding: ViewFuturePlaybackCatalogCountryBinding, country: Country, itemInfo: ItemPresenter.ItemInfo) {
        // Only the country reaches the model.
        fragment.model.setCountry(country)
    }
}
