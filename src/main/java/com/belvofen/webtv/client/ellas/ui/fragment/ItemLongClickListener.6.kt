/*
 * A long-click listener that calls a stored three-argument action with the binding, value and item
 * info it was built with.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

public class ItemLongClickListener(
    private val action: Function3<*, *, *, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {

    @Suppress("UNCHECKED_CAST")
    override fun onLongClick(v: View?): Boolean {
        (action as Function3<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Any?>).invoke(binding, value, itemInfo)
        // True marks the long press as handled, which stops a normal click from following it.
        return true
    }
}
