/*
 * Sends a chosen section to the fragment's model and ignores the item position.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.future.ui.Section

internal class NpvrFragmentSectionPresenterAction(
    private val npvrFragment: NpvrFragment
) : (Section<*>, Int) -> Unit {

    override fun invoke(section: Section<*>, itemPosition: Int) {
        // postValue works off the main thread, and observers get the value later.
        npvrFragment.model.selectedSection.postValue(section)
    }
}
