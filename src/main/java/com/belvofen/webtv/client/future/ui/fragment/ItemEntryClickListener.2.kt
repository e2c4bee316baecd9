/*
 * A click listener that calls the handler held as a map entry's value. It passes the binding,
 * value and item info captured when the listener was built, and it never reads the entry's key.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ItemEntryClickListener(
    private val entry: Map.Entry<*, (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {

    override fun onClick(v: View) = entry.value(binding, value, itemInfo)

}
