/*
 * Long-click listener that calls a stored action with the binding, value and item info captured
 * when the listener was created.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class ItemLongClickListener<T : ViewDataBinding, V : Any>(
    private val action: (T, V, ItemPresenter.ItemInfo) -> Unit,
    private val binding: T,
    private val value: V,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        action(binding, value, itemInfo)
        // Returning true consumes the long press, so no ordinary click follows on the same press.
        return true
    }
}
