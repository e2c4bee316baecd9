/*
 * Long-press counterpart of the entry click listener. On each long press it reads the handler from
 * the map entry and calls it with the captured binding, value and info.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class TvChannelGridEntryLongClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        @Suppress("UNCHECKED_CAST") val action =
            entry.value as (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit
        action(binding, value, itemInfo)
        // Returning true consumes the long press, so Android does not also perform a click for it.
        return true
    }
}
