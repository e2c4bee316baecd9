/*
 * Click listener that runs the function stored as a map entry's value, passing the binding, value
 * and item info fixed at construction; the entry's key is never read.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class MapEntryValueClickListener<T : ViewDataBinding, V : Any>(
    private val entry: Map.Entry<*, (T, V, ItemPresenter.ItemInfo) -> Unit>,
    private val binding: T,
    private val value: V,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    override fun onClick(view: View) {
        entry.value(binding, value, itemInfo)
    }
}
