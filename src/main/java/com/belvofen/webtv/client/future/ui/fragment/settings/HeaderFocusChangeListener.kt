/*
 * Forwards focus changes on a header row to a four-argument callback, passing the captured
 * binding, HeaderItem and item info.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.view.View
import com.belvofen.webtv.client.databinding.FragmentFutureSupportHeaderBinding
import com.belvofen.webtv.client.future.ui.viewmodel.SupportViewModel.HeaderItem
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class HeaderFocusChangeListener(
    private val listener: Function4<FragmentFutureSupportHeaderBinding, HeaderItem, ItemPresenter.ItemInfo, Boolean, Unit>,
    private val binding: FragmentFutureSupportHeaderBinding,
    private val value: HeaderItem,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // This runs both when the row gains focus and when it loses focus, and hasFocus tells
        // which.
        listener.invoke(binding, value, itemInfo, hasFocus)
    }
}
