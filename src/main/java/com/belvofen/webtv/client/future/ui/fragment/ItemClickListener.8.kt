package com.belvofen.webtv.client.future.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

/**
 * [ItemClickListener] is an implementation of [View.OnClickListener] that encapsulates item data
 * and passes it as function arguments.
 */
class ItemClickListener(
    /** User provided function that accepts [binding], [item] and [itemInfo]. */
    private val function: (binding: ViewDataBinding, item: Any, itemInfo: ItemPresenter.ItemInfo) -> Unit,
    /** Item view binding. */
    private val binding: ViewDataBinding,
    /** Item content. */
    private val item: Any,
    /** Item extra attributes. */
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnClickListener {
    /**
     * The view argument is ignored; the binding, item and info captured when the listener was
     * built are passed instead.
     */
    override fun onClick(view: View?) {
        // Item data is bound when the listener is created, so a reused view needs a fresh listener
        // to report its new item.
        function.invoke(binding, item, itemInfo)
    }
}
