/*
 * When a section is chosen, sets it as the fragment model's current section and ignores the
 * position.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import com.belvofen.webtv.client.future.ui.Section

internal class TvCatalogSectionSelector(private val fragment: TvCatalogFragment) :
    (Section<*>, Int) -> Unit {
    override fun invoke(section: Section<*>, position: Int) {
        fragment.model.currentSection.value = section
    }
}
