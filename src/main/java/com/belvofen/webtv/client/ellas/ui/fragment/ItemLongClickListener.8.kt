/*
 * Wraps a three-argument item action as a View.OnLongClickListener. The binding, value and item
 * info are captured at construction and replayed on every long press, and the pressed view is
 * ignored.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ItemLongClickListener(
    private val action: (
        binding: ViewDataBinding,
        value: Any,
        itemInfo: ItemPresenter.ItemInfo
    ) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        action(binding, value, itemInfo)
        // The long click is always reported as handled, whatever the action did.
        return true
    }
}
