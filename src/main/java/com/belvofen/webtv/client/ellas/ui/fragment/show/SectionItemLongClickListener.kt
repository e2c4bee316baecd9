/*
 * Long-click listener that invokes a callback with one item's captured binding, value and item
 * info.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class SectionItemLongClickListener(
        private val function: (ViewDataBinding, Any?, ItemInfo) -> Unit,
        private val binding: ViewDataBinding,
        private val value: Any?,
        private val itemInfo: ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        function.invoke(binding, value, itemInfo)
        // True consumes the long press, so no ordinary click is dispatched after it.
        return true
    }
}
