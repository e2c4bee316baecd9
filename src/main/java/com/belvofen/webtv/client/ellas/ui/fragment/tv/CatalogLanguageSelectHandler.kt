/*
 * Acts as a three-argument callback for a catalog language item. It hands the chosen Language to
 * the fragment's model and ignores the binding and item info it receives.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import com.belvofen.webtv.client.api.entities.dictionary.language.Language
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogLanguageBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class CatalogLanguageSelectHandler(private val fragment: CatalogFragment) :
    (ViewFuturePlaybackCatalogLanguageBinding, Language, ItemPresenter.ItemInfo) -> Unit {

    override fun invoke(
        binding: ViewFuturePlaybackCatalogLanguageBinding,
        language: Language,
        itemInfo: ItemPresenter.ItemInfo
    ) {
        // fragment.model is read on each call, not when the handler is built.
        fragment.model.setLanguage(language)
    }
}
