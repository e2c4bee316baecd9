/*
 * Relays each focus gain or loss on a view to a stored action, adding the focus flag to the
 * binding, value and item info captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class PromoFocusChangeListener(
    private val action: (ViewDataBinding, Any?, ItemInfo, Boolean) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemInfo
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        action.invoke(binding, value, itemInfo, hasFocus)
    }
}
