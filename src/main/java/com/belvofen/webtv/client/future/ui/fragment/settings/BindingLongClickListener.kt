/*
 * Adapts a binding, value and ItemInfo callback into a View.OnLongClickListener; each long press
 * invokes it with the stored arguments and always reports the event as consumed.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class BindingLongClickListener<B : ViewDataBinding, T>(
    private val callback: (B, T, ItemPresenter.ItemInfo) -> Unit,
    private val binding: B,
    private val value: T,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        callback.invoke(binding, value, itemInfo)
        return true
    }

}
