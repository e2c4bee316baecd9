/*
 * Forwards focus changes to a stored action with the binding, value and item info fixed at
 * construction plus the new focus state; the view itself is not passed on.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class ItemFocusListener<B : ViewDataBinding, T>(
    private val action: (B, T, ItemPresenter.ItemInfo, Boolean) -> Unit,
    private val binding: B,
    private val value: T,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) =
        action.invoke(binding, value, itemInfo, hasFocus)
}
