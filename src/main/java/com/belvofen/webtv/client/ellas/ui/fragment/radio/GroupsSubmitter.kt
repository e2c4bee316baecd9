/*
 * A function object that passes each list of radio catalog groups it receives straight to the
 * wrapped ViewPagerAdapter's submit method.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import com.belvofen.webtv.client.ellas.viewmodel.radio.RadioCatalogDialogViewModel
import com.belvofen.webtv.client.future.util.adapter.ViewPagerAdapter

internal class GroupsSubmitter(
    private val adapter: ViewPagerAdapter
) : (List<RadioCatalogDialogViewModel.Group>) -> Unit {

    override fun invoke(groups: List<RadioCatalogDialogViewModel.Group>) {
        adapter.submit(groups)
    }
}
