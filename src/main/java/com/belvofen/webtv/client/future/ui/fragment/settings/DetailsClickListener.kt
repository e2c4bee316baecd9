/*
 * Wraps a three-argument callback as a View.OnClickListener, fixing the support-detail binding,
 * item and item info when the listener is constructed.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.view.View
import com.belvofen.webtv.client.databinding.FragmentFutureSupportInfoBinding
import com.belvofen.webtv.client.future.ui.viewmodel.SupportViewModel.SupportDetailsItem
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class DetailsClickListener(
    private val listener: Function3<FragmentFutureSupportInfoBinding, SupportDetailsItem, ItemPresenter.ItemInfo, Unit>,
    private val binding: FragmentFutureSupportInfoBinding,
    private val value: SupportDetailsItem,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The view that was clicked is ignored, and the callback receives only the values captured
        // at construction.
        listener.invoke(binding, value, itemInfo)
    }
}
