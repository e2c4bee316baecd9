/*
 * Forwards each focus gain or loss on a view to a callback, along with the binding, value and item
 * info captured when the listener was built.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class ItemFocusChangeListener(
    private val function: (ViewDataBinding, Any?, ItemInfo, Boolean) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemInfo
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        function.invoke(binding, value, itemInfo, hasFocus)
    }
}
