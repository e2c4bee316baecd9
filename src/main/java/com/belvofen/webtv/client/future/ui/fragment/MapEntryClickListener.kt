/*
 * Runs the function held as a map entry's value on click, passing the captured binding, value and
 * item info; the entry's key is never read.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class MapEntryClickListener<B : ViewDataBinding, T>(
    private val entry: Map.Entry<*, (B, T, ItemPresenter.ItemInfo) -> Unit>,
    private val binding: B,
    private val value: T,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    override fun onClick(v: View?) {
        entry.value.invoke(binding, value, itemInfo)
    }
}
