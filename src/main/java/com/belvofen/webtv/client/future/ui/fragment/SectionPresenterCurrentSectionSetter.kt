/*
 * Callback that makes the given section current in the fragment's model, ignoring the position
 * argument.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.future.ui.Section

private class SectionPresenterCurrentSectionSetter(
        private val mFragment: MoviesCatalogFragment
) : (Section<*>, Int) -> Unit {

    override fun invoke(item: Section<*>, position: Int) {
        mFragment.model.setCurrentSection(item)
    }

}
