/*
 * Callback for a country list item that hands the chosen Country to setCountry on the fragment's
 * model.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import com.belvofen.webtv.client.api.entities.dictionary.country.Country
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogCountryBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class CountrySelectAction(private val fragment: RadioCatalogDialogFragment) :
    Function3<ViewFuturePlaybackCatalogCountryBinding, Country, ItemPresenter.ItemInfo, Unit> {

    override fun invoke(
        binding: ViewFuturePlaybackCatalogCountryBinding,
        item: Country,
        itemInfo: ItemPresenter.ItemInfo
    ) {
        // The model is read through the fragment on every call, so it always reaches the model the
        // fragment holds at that moment.
        fragment.model.setCountry(item)
    }
}
