/*
 * Wraps a three-argument callback as a View.OnLongClickListener, fixing the support-detail
 * binding, item and item info at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.view.View
import com.belvofen.webtv.client.databinding.FragmentFutureSupportInfoBinding
import com.belvofen.webtv.client.future.ui.viewmodel.SupportViewModel.SupportDetailsItem
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class DetailsLongClickListener(
    private val listener: Function3<FragmentFutureSupportInfoBinding, SupportDetailsItem, ItemPresenter.ItemInfo, Unit>,
    private val binding: FragmentFutureSupportInfoBinding,
    private val value: SupportDetailsItem,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        listener.invoke(binding, value, itemInfo)
        // Returning true consumes the long press, so no click follows it.
        return true
    }
}
