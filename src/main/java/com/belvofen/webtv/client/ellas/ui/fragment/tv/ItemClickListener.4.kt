/*
 * Adapts an item callback to a view click, passing the binding, value and item info captured at
 * construction unchanged to the function on each click.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class ItemClickListener(
    private val function: (ViewDataBinding, Any?, ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemInfo
) : View.OnClickListener {
    override fun onClick(v: View?) {
        function.invoke(binding, value, itemInfo)
    }
}
