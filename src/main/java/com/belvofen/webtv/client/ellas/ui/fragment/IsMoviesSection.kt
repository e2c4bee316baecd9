/*
 * Serves as a reusable predicate that accepts a section only when it is a
 * FavoritesViewModel.MoviesSection, whatever its type argument.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import com.belvofen.webtv.client.ellas.viewmodel.FavoritesViewModel
import com.belvofen.webtv.client.future.ui.Section

internal object IsMoviesSection : Function1<Section<*>, Boolean> {
    override fun invoke(section: Section<*>): Boolean = section is FavoritesViewModel.MoviesSection
}
