/*
 * Forwards focus changes on a support-detail row to a four-argument callback, passing the captured
 * binding, item and item info.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.view.View
import com.belvofen.webtv.client.databinding.FragmentFutureSupportInfoBinding
import com.belvofen.webtv.client.future.ui.viewmodel.SupportViewModel.SupportDetailsItem
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class DetailsFocusChangeListener(
    private val listener: Function4<FragmentFutureSupportInfoBinding, SupportDetailsItem, ItemPresenter.ItemInfo, Boolean, Unit>,
    private val binding: FragmentFutureSupportInfoBinding,
    private val value: SupportDetailsItem,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // This runs both when the row gains focus and when it loses focus, and hasFocus tells
        // which of the two happened.
        listener.invoke(binding, value, itemInfo, hasFocus)
    }
}
