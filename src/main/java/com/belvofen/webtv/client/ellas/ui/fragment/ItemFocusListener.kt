/*
 * Focus listener that calls the captured action with the item's binding, value, item info and the
 * focus flag, so the action runs both when focus is gained and when it is lost.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class ItemFocusListener(private val action: (ViewDataBinding, Any, ItemInfo, Boolean) -> Unit,
                        private val binding: ViewDataBinding,
                        private val value: Any,
                        private val itemInfo: ItemInfo
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) = action(binding, value, itemInfo, hasFocus)
}
