/*
 * Long-click listener that runs a typed action on the binding, value and item info captured at
 * construction.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class GroupItemLongClickListener(
    private val action: (
        binding: ViewDataBinding,
        value: Any,
        itemInfo: ItemPresenter.ItemInfo
    ) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        action.invoke(binding, value, itemInfo)
        // Always consumes the long click, which keeps the view from also treating it as a plain
        // click.
        return true
    }
}
