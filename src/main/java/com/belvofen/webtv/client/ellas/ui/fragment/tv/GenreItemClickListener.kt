/*
 * Handles a genre item click by passing the clicked genre to the fragment's model through
 * setGenre, ignoring the binding and item info it receives.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogGenreBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class GenreItemClickListener(private val fragment: CatalogFragment) : (ViewFuturePlaybackCatalogGenreBinding, Genre, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(binding: ViewFuturePlaybackCatalogGenreBinding, item: Genre, itemInfo: ItemPresenter.ItemInfo) {
        fragment.model.setGenre(item)
    }
}
