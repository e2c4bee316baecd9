package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

// Runs the action held as the value of the given map entry.
class FavoritesCatalogTvChannelsEntryClickListener(
    private val entry: Map.Entry<*, (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    /**
     * Reads entry.value on each click, so the action in effect at click time runs; the entry key
     * is never used.
     */
    override fun onClick(v: View?) =
        entry.value(binding, value, itemInfo)
}
