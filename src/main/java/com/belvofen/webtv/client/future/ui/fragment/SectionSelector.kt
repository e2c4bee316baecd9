/*
 * Makes the given section current in the fragment's model; the index passed alongside is ignored.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.future.ui.Section

internal class SectionSelector(private val fragment: FavoritesCatalogFragment) :
    Function2<Section<*>, Int, Unit> {
    override fun invoke(section: Section<*>, index: Int) {
        fragment.model.setCurrentSection(section)
    }
}
