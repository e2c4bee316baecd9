/*
 * Shows the support screen as a settings list of header rows and detail rows, using the two
 * presenters built here and the loading flag and items from SupportViewModel.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.belvofen.webtv.client.future.ui.viewmodel.SupportViewModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class SupportFragment : SettingsListFragment() {
    private val model: SupportViewModel by viewModels()

    override val presenters: Array<ItemPresenter> = arrayOf(
        HeaderPresenterBuilder().build(),
        DetailsPresenterBuilder().build()
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
        // and are registered again on the next onViewCreated.
        model.isLoading.observe(viewLifecycleOwner) { isLoading = it }
        model.items.observe(viewLifecycleOwner, ::submitItems)
    }
}
