/*
 * Adapts a three-argument item callback to View.OnLongClickListener, passing the binding, value
 * and ItemInfo fixed at construction on every long click.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ItemLongClickListener<B : ViewDataBinding, T>(
    private val function: (B, T, ItemPresenter.ItemInfo) -> Unit,
    private val binding: B,
    private val value: T,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        function.invoke(binding, value, itemInfo)
        // Returning true tells Android the long click was consumed.
        return true
    }
}
