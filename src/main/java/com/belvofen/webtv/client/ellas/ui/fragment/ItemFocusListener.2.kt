/*
 * Forwards focus changes on an item view to one handler, with the binding, value and item info
 * fixed at construction, so a single handler can serve many items.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ItemFocusListener(private val action: (binding: ViewDataBinding, value: Any?, itemInfo: ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit, private val binding: ViewDataBinding, private val value: Any?, private val itemInfo: ItemPresenter.ItemInfo) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // The handler runs both when focus is gained and when it is lost, so it must check
        // hasFocus itself.
        action(binding, value, itemInfo, hasFocus)
    }
}
