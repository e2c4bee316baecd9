/*
 * Function object that opens a show from a card: it ignores the binding and item info and passes
 * only the show's id to the owning catalog fragment.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.databinding.ViewFutureMovieBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class TvShowOpenAction(
    private val owner: TvShowsCatalogFragment
) : (ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit {

    override fun invoke(binding: ViewFutureMovieBinding, tvShow: TvShow, itemInfo: ItemPresenter.ItemInfo) {
        owner.openTvShow(tvShow.id)
    }
}
