/*
 * Item callback that passes the given Language to the model of the RadioCatalogDialogFragment it
 * was created with.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import com.belvofen.webtv.client.api.entities.dictionary.language.Language
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogLanguageBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class LanguageSelectAction(private val fragment: RadioCatalogDialogFragment) :
    ((ViewFuturePlaybackCatalogLanguageBinding, Language, ItemPresenter.ItemInfo) -> Unit) {
    override fun invoke(
        binding: ViewFuturePlaybackCatalogLanguageBinding,
        value: Language,
        itemInfo: ItemPresenter.ItemInfo
    ) {
        // Only the language is used; the binding and item info are ignored.
        fragment.model.setLanguage(value)
    }
}
