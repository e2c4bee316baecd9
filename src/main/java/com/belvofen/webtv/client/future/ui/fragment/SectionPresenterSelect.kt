/*
 * A function object that takes a section and its index and makes that section current in the
 * fragment's model, ignoring the index.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.future.ui.Section

internal class SectionPresenterSelect(private val fragment: TvShowsCatalogFragment) : (Section<*>, Int) -> Unit {
	override fun invoke(section: Section<*>, index: Int) {
		fragment.model.setCurrentSection(section)
	}
}
