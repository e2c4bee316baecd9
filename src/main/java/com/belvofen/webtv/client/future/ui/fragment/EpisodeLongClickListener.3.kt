/*
 * Turns a long press on a view into a call to a stored three-argument callback, with the binding,
 * value and item info fixed at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import kotlin.jvm.functions.Function3

class EpisodeLongClickListener(
    private val onItemLongClick: Function3<ViewDataBinding, Any, ItemPresenter.ItemInfo, Unit>,
    private val viewDataBinding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        onItemLongClick.invoke(viewDataBinding, value, itemInfo)
        // Returning true tells Android the long press was handled, whatever the callback itself
        // did.
        return true
    }
}
