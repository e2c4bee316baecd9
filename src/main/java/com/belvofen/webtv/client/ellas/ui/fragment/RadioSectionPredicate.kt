/*
 * Matches only sections that are FavoritesViewModel.RadioSection; null and every other section
 * type yield false.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import com.belvofen.webtv.client.ellas.viewmodel.FavoritesViewModel
import com.belvofen.webtv.client.future.ui.Section

internal object RadioSectionPredicate : (Section<*>?) -> Boolean {

    override fun invoke(section: Section<*>?): Boolean {
        return section is FavoritesViewModel.RadioSection
    }
}
