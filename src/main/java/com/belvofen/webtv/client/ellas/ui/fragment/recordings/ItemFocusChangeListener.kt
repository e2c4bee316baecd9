/*
 * Adapts an item action to View.OnFocusChangeListener, so the action runs with the captured
 * binding, value and item info on every focus change.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.recordings

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ItemFocusChangeListener(private val action: (ViewDataBinding, Any?, ItemPresenter.ItemInfo, Boolean) -> Unit, private val binding: ViewDataBinding, private val value: Any?, private val itemInfo: ItemPresenter.ItemInfo) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // hasFocus is passed through as is: true when the view gains focus, false when it loses
        // it.
        action.invoke(binding, value, itemInfo, hasFocus)
    }
}
