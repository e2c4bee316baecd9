/*
 * Wraps a three-argument callback as a View.OnLongClickListener, fixing the header binding,
 * HeaderItem and item info at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.view.View
import com.belvofen.webtv.client.databinding.FragmentFutureSupportHeaderBinding
import com.belvofen.webtv.client.future.ui.viewmodel.SupportViewModel.HeaderItem
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class HeaderLongClickListener(
    private val listener: Function3<FragmentFutureSupportHeaderBinding, HeaderItem, ItemPresenter.ItemInfo, Unit>,
    private val binding: FragmentFutureSupportHeaderBinding,
    private val value: HeaderItem,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        listener.invoke(binding, value, itemInfo)
        // Returning true marks the long press as consumed, so no click follows it.
        return true
    }
}
