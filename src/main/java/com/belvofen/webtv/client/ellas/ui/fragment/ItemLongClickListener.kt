/*
 * Long-click listener that runs the captured action with the item's binding, value and item info.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class ItemLongClickListener(private val action: (ViewDataBinding, Any, ItemInfo) -> Unit,
                            private val binding: ViewDataBinding,
                            private val value: Any,
                            private val itemInfo: ItemInfo
) : View.OnLongClickListener {
    /**
     * Returning true marks the long click as consumed, so Android fires no ordinary click after
     * it.
     */
    override fun onLongClick(view: View) = true.also { action(binding, value, itemInfo) }
}
