/*
 * Wraps a three-argument callback as a View.OnClickListener, fixing the header binding, HeaderItem
 * and item info at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.view.View
import com.belvofen.webtv.client.databinding.FragmentFutureSupportHeaderBinding
import com.belvofen.webtv.client.future.ui.viewmodel.SupportViewModel.HeaderItem
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class HeaderClickListener(
    private val listener: Function3<FragmentFutureSupportHeaderBinding, HeaderItem, ItemPresenter.ItemInfo, Unit>,
    private val binding: FragmentFutureSupportHeaderBinding,
    private val value: HeaderItem,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The view that was clicked is ignored, and the callback receives only the captured
        // values.
        listener.invoke(binding, value, itemInfo)
    }
}
