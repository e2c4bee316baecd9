/*
 * Acts as an item handler for recordings tabs: choosing a tab makes it the current tab in the
 * fragment's view model.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.recordings

import com.belvofen.webtv.client.databinding.ViewEllasRecordingsTabBinding
import com.belvofen.webtv.client.ellas.viewmodel.recordings.RecordingsViewModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class TabSelectionAction(private val fragment: RecordingsCatalogFragment) : (ViewEllasRecordingsTabBinding, RecordingsViewModel.Tab, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(binding: ViewEllasRecordingsTabBinding, value: RecordingsViewModel.Tab, item: ItemPresenter.ItemInfo) {
        // postValue sets the value on the main thread later, so the new tab is not visible right
        // away, and if several posts come before that, observers see only the last one.
        fragment.model.currentTab.postValue(value)
    }
}
