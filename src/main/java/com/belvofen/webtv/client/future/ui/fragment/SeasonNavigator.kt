/*
 * Moves from one season details screen to another: given a season, it builds the generated
 * navigation action from the season's parent id and its own id and hands it to the fragment's nav
 * controller.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason
import com.belvofen.webtv.client.databinding.ViewFutureTvShowSeasonBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

// Opens the details screen of the selected season
internal class SeasonNavigator(
    private val fragment: SeasonDetailsFragment
) : Function3<ViewFutureTvShowSeasonBinding, TvShowSeason, ItemPresenter.ItemInfo, Unit> {
    /**
     * The binding and item info are unused; only the season's ids matter.
     */
    override fun invoke(binding: ViewFutureTvShowSeasonBinding, item: TvShowSeason, itemInfo: ItemPresenter.ItemInfo) {
        // findNavController throws if the fragment has no NavController, so call this only while
        // the fragment sits in a navigation host.
        fragment.findNavController().navigate(
            SeasonDetailsFragmentDirections.actionSeasonDetailsToSeasonDetails(
                item.parent.id,
                item.id
            )
        )
    }
}
