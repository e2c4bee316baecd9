/*
 * Implements the three-argument callback form of binding, value and item info for a language row,
 * and passes the chosen language on to the fragment's model.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import com.belvofen.webtv.client.api.entities.dictionary.language.Language
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogLanguageBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

// Makes the chosen language the catalog model's current language.
internal class CatalogLanguageAction(
    private val fragment: CatalogFragment
) : Function3<ViewFuturePlaybackCatalogLanguageBinding, Language, ItemPresenter.ItemInfo, Unit> {
    override fun invoke(binding: ViewFuturePlaybackCatalogLanguageBinding, value: Language, itemInfo: ItemPresenter.ItemInfo) {
        // Only the Language value is used; the binding and item info are ignored, and the model is
        // read from the fragment on each call.
        fragment.model.setLanguage(value)
    }
}
