/*
 * Adapts a callback that takes a data binding, a value and its ItemInfo into a
 * View.OnClickListener, so each click replays those three fixed arguments.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class BindingClickListener<B : ViewDataBinding, T>(
    private val callback: (B, T, ItemPresenter.ItemInfo) -> Unit,
    private val binding: B,
    private val value: T,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {

    override fun onClick(view: View) {
        callback.invoke(binding, value, itemInfo)
    }
}
