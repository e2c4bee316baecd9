/*
 * Handles a section selection by making that section current in the fragment's model; the index
 * argument is not used.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import com.belvofen.webtv.client.future.ui.Section

internal class SectionSelectAction(private val fragment: FavoritesCatalogFragment) : (Section<*>, Int) -> Unit {
    override fun invoke(section: Section<*>, index: Int) {
        fragment.model.setCurrentSection(section)
    }
}
