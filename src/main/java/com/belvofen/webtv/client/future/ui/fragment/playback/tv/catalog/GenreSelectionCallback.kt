/*
 * Forwards a selected genre to the fragment's model through setGenre and ignores the binding and
 * item info. Its function type matches the click callbacks that ItemPresenter builders accept.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogGenreBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class GenreSelectionCallback(private val fragment: CatalogFragment) :
    (ViewFuturePlaybackCatalogGenreBinding, Genre, ItemPresenter.ItemInfo) -> Unit {

    override fun invoke(binding: ViewFuturePlaybackCatalogGenreBinding, genre: Genre, itemInfo: ItemPresenter.ItemInfo) {
        fragment.model.setGenre(genre)
    }
}
