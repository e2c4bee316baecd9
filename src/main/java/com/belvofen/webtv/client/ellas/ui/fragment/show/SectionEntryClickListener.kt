/*
 * Click listener that reads a map entry's value as a callback and, on every click, calls it with
 * the binding, value and item info captured at construction.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class SectionEntryClickListener(
        private val entry: MutableMap.MutableEntry<*, *>,
        private val binding: ViewDataBinding,
        private val value: Any?,
        private val itemInfo: ItemInfo
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The cast is checked only against the erased function type, so a mismatched entry value
        // surfaces when the click arrives.
        @Suppress("UNCHECKED_CAST")
        (entry.value as ((ViewDataBinding, Any?, ItemInfo) -> Unit)).invoke(binding, value, itemInfo)
    }
}
