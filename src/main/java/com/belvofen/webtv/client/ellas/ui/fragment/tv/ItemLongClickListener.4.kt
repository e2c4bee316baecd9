/*
 * Runs a captured item callback on a view's long press, passing the binding, value and item info
 * fixed at construction.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class ItemLongClickListener(
    private val function: (ViewDataBinding, Any?, ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        function.invoke(binding, value, itemInfo)
        // Returning true reports the long press as consumed.
        return true
    }
}
