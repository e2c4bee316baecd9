/*
 * Accepts only sections that are FavoritesViewModel.LiveTvSection and rejects every other Section,
 * whatever its type argument.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import com.belvofen.webtv.client.ellas.viewmodel.FavoritesViewModel
import com.belvofen.webtv.client.future.ui.Section

internal object LiveTvSectionFilter : (Section<*>) -> Boolean {
    override fun invoke(section: Section<*>): Boolean {
        return section is FavoritesViewModel.LiveTvSection
    }
}
