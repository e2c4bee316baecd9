/*
 * Reacts to a genre item by passing the Genre to the owning fragment's model through setGenre.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogGenreBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import kotlin.jvm.functions.Function3

/**
 * The binding comes first in Function3, so an instance fits where a binding-receiver callback
 * taking (Genre, ItemInfo) is expected.
 */
internal class GenrePresenterCallback(
    private val fragment: RadioCatalogDialogFragment
): Function3<ViewFuturePlaybackCatalogGenreBinding, Genre, ItemPresenter.ItemInfo, Unit> {

    override fun invoke(binding: ViewFuturePlaybackCatalogGenreBinding, genre: Genre, itemInfo: ItemPresenter.ItemInfo) {
        fragment.model.setGenre(genre)
    }
}
