/*
 * Acts as a click callback in the shape of a presenter listener: it navigates from the search
 * fragment to the TV show details destination and passes the clicked show's id.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.databinding.ViewEllasMovieBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class TvShowPresenterClick(
    private val fragment: SearchFragment
) : (ViewEllasMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit {

    override fun invoke(
        binding: ViewEllasMovieBinding,
        item: TvShow,
        itemInfo: ItemPresenter.ItemInfo
    ) {
        // Uses the fragment's NavController, so the fragment must be attached to a navigation host
        // when the click happens.
        fragment.findNavController().navigate(
            SearchFragmentDirections.actionSearchToTvShowDetails(
                item.id
            )
        )
    }
}
