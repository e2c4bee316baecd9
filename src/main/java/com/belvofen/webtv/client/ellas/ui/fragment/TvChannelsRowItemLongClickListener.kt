/*
 * Wraps a callback as a View.OnLongClickListener: each long click calls it with the binding, value
 * and ItemInfo given at construction, then returns true to mark the event consumed.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class TvChannelsRowItemLongClickListener(
    private val function: (ViewDataBinding, Any, ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        function(binding, value, itemInfo)
        return true
    }
}
