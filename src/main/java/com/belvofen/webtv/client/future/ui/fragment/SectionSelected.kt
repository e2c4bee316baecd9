/*
 * Makes a selected section the current section of the owning catalog fragment's model.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.future.ui.Section

private class SectionSelected(private val owner: TvCatalogFragment) : (Section<*>, Int) -> Unit {
    override fun invoke(section: Section<*>, position: Int) {
        owner.model.setCurrentSection(section)
    }
}
