/*
 * Adapts a long-press callback that has the binding as receiver to View.OnLongClickListener,
 * calling it with the item and item info fixed when the listener was created.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.view.View
import com.belvofen.webtv.client.databinding.ViewFutureSettingsItemBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class BasicListItemLongClickListener(
    val function: ViewFutureSettingsItemBinding.(BasicListItem, ItemPresenter.ItemInfo) -> Unit,
    val binding: ViewFutureSettingsItemBinding,
    val value: BasicListItem,
    val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        binding.function(value, itemInfo)
        // Returning true marks every long press as consumed, so no further handling follows it.
        return true
    }
}
