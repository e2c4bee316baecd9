/*
 * Long-click listener for one child view of a header row. The map entry's key names that child in
 * the header binding, and its value is the callback to run.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.view.View
import com.belvofen.webtv.client.databinding.FragmentFutureSupportHeaderBinding
import com.belvofen.webtv.client.future.ui.viewmodel.SupportViewModel.HeaderItem
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import kotlin.reflect.KProperty1

class HeaderEntryLongClickListener(
    private val entry: Map.Entry<KProperty1<FragmentFutureSupportHeaderBinding, View>, Function3<FragmentFutureSupportHeaderBinding, HeaderItem, ItemPresenter.ItemInfo, Unit>>,
    private val binding: FragmentFutureSupportHeaderBinding,
    private val value: HeaderItem,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        entry.value.invoke(binding, value, itemInfo)
        // Returning true consumes the long press, so the child's click listener does not also fire
        // after it.
        return true
    }
}
