/*
 * Click listener that runs the callback held as a map entry's value, with the binding, value and
 * item info fixed at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EntryClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
): View.OnClickListener {
    override fun onClick(v: View?) {
        // The cast runs on every click, so an entry value that is not a callback throws only then.
        @Suppress("unchecked_cast")
        val action = entry.value as (ViewDataBinding, value: Any?, itemInfo: ItemPresenter.ItemInfo) -> Unit
        action.invoke(binding, value, itemInfo)
    }
}
