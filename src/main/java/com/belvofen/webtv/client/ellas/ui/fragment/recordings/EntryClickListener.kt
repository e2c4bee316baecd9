/*
 * Runs the function stored as a map entry's value on each click, with the binding, item and info
 * captured at construction.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.recordings

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EntryClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnClickListener {
    override fun onClick(view: View) {
        (entry.value as Function3<ViewDataBinding, Any, ItemPresenter.ItemInfo, Unit>)(
            binding,
            value,
            itemInfo
        )
    }
}
