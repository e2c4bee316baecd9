/*
 * Long-click counterpart of the entry-based click listener, running the entry's value as a
 * three-argument callback with the captured binding, value and item info.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import kotlin.jvm.functions.Function3

class MovieEntryLongClickListener(
    private val entry: Map.Entry<Int, Any>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        @Suppress("UNCHECKED_CAST")
        val function = entry.value as Function3<ViewDataBinding,Any,ItemPresenter.ItemInfo,Unit>
        function.invoke(binding,value, itemInfo)
        // Returning true marks the long press as consumed, so Android does not also deliver a
        // normal click.
        return true
    }
}
