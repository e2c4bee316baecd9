/*
 * Predicate matching sections of type FavoritesViewModel.TvShowsSection; a null section yields
 * false.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import com.belvofen.webtv.client.ellas.viewmodel.FavoritesViewModel
import com.belvofen.webtv.client.future.ui.Section

internal object IsTvShowsSection: (Section<*>?) -> Boolean {

    override fun invoke(section: Section<*>?): Boolean {
        return section is FavoritesViewModel.TvShowsSection
    }
}
