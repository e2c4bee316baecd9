/*
 * Focus callback for a season row that tells the fragment's view model to select that season for
 * the show identified by the fragment's arguments.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason
import com.belvofen.webtv.client.databinding.ItemEllasTvShowDetailsSectionBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class SectionSeasonSelector(
        private val fragment: TvShowDetailsFragment
) : (ItemEllasTvShowDetailsSectionBinding, TvShowSeason, ItemPresenter.ItemInfo, Boolean) -> Unit {
    override fun invoke(
            binding: ItemEllasTvShowDetailsSectionBinding,
            item: TvShowSeason,
            info: ItemPresenter.ItemInfo,
            hasFocus: Boolean
    ) {
        // Losing focus is ignored, so the selected season stays the last one focused instead of
        // clearing when focus moves away.
        if (hasFocus) {
            fragment.viewModel.setSelectedSeason(fragment.args.showId, item)
        }
    }
}
