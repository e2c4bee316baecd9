/*
 * Click listener for one child view of a header row. The map entry's key names that child in the
 * header binding, and its value is the callback to run.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.view.View
import com.belvofen.webtv.client.databinding.FragmentFutureSupportHeaderBinding
import com.belvofen.webtv.client.future.ui.viewmodel.SupportViewModel.HeaderItem
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import kotlin.reflect.KProperty1

class HeaderEntryClickListener(
    private val entry: Map.Entry<KProperty1<FragmentFutureSupportHeaderBinding, View>, Function3<FragmentFutureSupportHeaderBinding, HeaderItem, ItemPresenter.ItemInfo, Unit>>,
    private val binding: FragmentFutureSupportHeaderBinding,
    private val value: HeaderItem,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Only the entry's value is used here, because its key already located the child when the
        // presenter attached this listener.
        entry.value.invoke(binding, value, itemInfo)
    }
}
