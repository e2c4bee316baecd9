/*
 * Long-click listener for one child view of a support-detail row. The map entry's key names that
 * child in the binding, and its value is the callback to run.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.view.View
import com.belvofen.webtv.client.databinding.FragmentFutureSupportInfoBinding
import com.belvofen.webtv.client.future.ui.viewmodel.SupportViewModel.SupportDetailsItem
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import kotlin.reflect.KProperty1

class DetailsEntryLongClickListener(
    private val entry: Map.Entry<KProperty1<FragmentFutureSupportInfoBinding, View>, Function3<FragmentFutureSupportInfoBinding, SupportDetailsItem, ItemPresenter.ItemInfo, Unit>>,
    private val binding: FragmentFutureSupportInfoBinding,
    private val value: SupportDetailsItem,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        entry.value.invoke(binding, value, itemInfo)
        // Returning true marks the long press as consumed, so the view does not also fire its
        // click listener afterwards.
        return true
    }
}
