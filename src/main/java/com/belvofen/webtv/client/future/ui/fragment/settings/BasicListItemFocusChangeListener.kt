/*
 * Adapts a focus callback that has the binding as receiver to View.OnFocusChangeListener,
 * forwarding the focus flag together with the item and item info fixed when the listener was
 * created.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.view.View
import com.belvofen.webtv.client.databinding.ViewFutureSettingsItemBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class BasicListItemFocusChangeListener(
    val function: ViewFutureSettingsItemBinding.(BasicListItem, ItemPresenter.ItemInfo, Boolean) -> Unit,
    val binding: ViewFutureSettingsItemBinding,
    val value: BasicListItem,
    val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        binding.function(value, itemInfo, hasFocus)
    }
}
