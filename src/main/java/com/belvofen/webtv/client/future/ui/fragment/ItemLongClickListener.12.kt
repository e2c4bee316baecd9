/*
 * Runs a stored action on long click with the binding, value and item info captured when the
 * listener was built.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class ItemLongClickListener<B : ViewDataBinding, T>(
    private val action: (B, T, ItemPresenter.ItemInfo) -> Unit,
    private val binding: B,
    private val value: T,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        action.invoke(binding, value, itemInfo)
        // Returning true reports the long click as handled, so the framework treats the event as
        // consumed.
        return true
    }
}
