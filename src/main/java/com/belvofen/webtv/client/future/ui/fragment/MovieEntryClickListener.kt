/*
 * Click listener whose callback is the value of an Int-keyed map entry; the key is never read, and
 * the binding, value and item info are captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import kotlin.jvm.functions.Function3

class MovieEntryClickListener(
    private val entry: Map.Entry<Int, Any>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    override fun onClick(view: View) {
        @Suppress("UNCHECKED_CAST")
        val function = entry.value as Function3<ViewDataBinding, Any, ItemPresenter.ItemInfo, Unit>
        function.invoke(binding, value, itemInfo)
    }
}
