/*
 * Adapts a click callback that has the binding as receiver to View.OnClickListener, calling it
 * with the item and item info that were fixed when the listener was created.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.view.View
import com.belvofen.webtv.client.databinding.ViewFutureSettingsItemBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class BasicListItemClickListener(
    val function: ViewFutureSettingsItemBinding.(BasicListItem, ItemPresenter.ItemInfo) -> Unit,
    val binding: ViewFutureSettingsItemBinding,
    val value: BasicListItem,
    val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Each click passes the same value and itemInfo captured at construction, so a rebind must
        // install a new listener to reflect a new item.
        binding.function(value, itemInfo)
    }
}
