package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

// Runs the action held as the value of the given map entry.
class FavoritesCatalogTvChannelsEntryLongClickListener(
    private val entry: Map.Entry<*, (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    /**
     * Returns true after running the entry's action, marking the long press consumed so no click
     * fires after it.
     */
    override fun onLongClick(v: View?) =
        true.also { entry.value(binding, value, itemInfo) }
}
