/*
 * Runs the function held as a map entry's value on long click with the captured binding, value and
 * item info; the key is unused.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class MapEntryLongClickListener<B : ViewDataBinding, T>(
    private val entry: Map.Entry<*, (B, T, ItemPresenter.ItemInfo) -> Unit>,
    private val binding: B,
    private val value: T,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        entry.value.invoke(binding, value, itemInfo)
        // True tells the framework the long click was consumed, whatever the action did.
        return true
    }
}
