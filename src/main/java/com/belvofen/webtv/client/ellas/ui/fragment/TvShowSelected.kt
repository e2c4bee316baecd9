/*
 * Item click callback for TV shows. As a function object with the item-listener shape, it
 * navigates the HomeFragment's NavController to TV show details with the show's id, ignoring the
 * binding and item info.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.databinding.ViewEllasItemTvShowBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class TvShowSelected(private val fragment: HomeFragment) :
    (ViewEllasItemTvShowBinding, TvShow, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(
        itemBinding: ViewEllasItemTvShowBinding,
        tvShow: TvShow,
        itemInfo: ItemPresenter.ItemInfo
    ) {
        fragment.findNavController()
            .navigate(
                HomeFragmentDirections.actionHomeToTvShowDetails(
                    tvShow.id
                )
            )
    }
}
