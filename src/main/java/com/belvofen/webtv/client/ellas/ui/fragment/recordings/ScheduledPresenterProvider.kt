package com.belvofen.webtv.client.ellas.ui.fragment.recordings

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

/**
 * Supplies a fresh ScheduledPresenterBuilder presenter each time it is invoked, with clicks on
 * the item's cancel button (ScheduledCancelProperty) opening the scheduled-recording dialog for
 * the given fragment.
 */
internal class ScheduledPresenterProvider(private val fragment: RecordingsCatalogFragment) :
    () -> ItemPresenter {
    override fun invoke(): ItemPresenter {
        return ScheduledPresenterBuilder()
            .setOnItemViewClickListener(ScheduledCancelProperty, ScheduledRecordingNavigator(fragment))
            .build()
    }
}
