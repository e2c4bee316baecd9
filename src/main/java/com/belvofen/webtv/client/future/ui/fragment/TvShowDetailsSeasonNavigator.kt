/*
 * Callback for a season row that opens that season's details screen from the show details
 * fragment.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.navigation.fragment.findNavController

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason
import com.belvofen.webtv.client.databinding.ViewFutureTvShowSeasonBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class TvShowDetailsSeasonNavigator(
	private val fragment: TvShowDetailsFragment
) : (ViewFutureTvShowSeasonBinding, TvShowSeason, ItemPresenter.ItemInfo) -> Unit {

	override fun invoke(
		binding: ViewFutureTvShowSeasonBinding,
		season: TvShowSeason,
		itemInfo: ItemPresenter.ItemInfo
	) {
		// Only the fragment's tvShowId argument and the season's id go into the navigation action;
		// binding and itemInfo are ignored.
		fragment.findNavController().navigate(
			TvShowDetailsFragmentDirections.actionTvShowDetailsToSeasonDetails(
				fragment.args.tvShowId,
				season.id
			)
		)
	}
}
