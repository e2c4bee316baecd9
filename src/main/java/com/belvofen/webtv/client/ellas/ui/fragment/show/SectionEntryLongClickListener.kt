/*
 * Long-click listener that reads a map entry's value as a callback and calls it with the binding,
 * value and item info captured when the listener was created.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class SectionEntryLongClickListener(
        private val entry: MutableMap.MutableEntry<*, *>,
        private val binding: ViewDataBinding,
        private val value: Any?,
        private val itemInfo: ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        @Suppress("UNCHECKED_CAST")
        (entry.value as ((ViewDataBinding, Any?, ItemInfo) -> Unit)).invoke(binding, value, itemInfo)
        // Returning true marks the long press as consumed, so Android does not also deliver a
        // click when the finger lifts.
        return true
    }
}
