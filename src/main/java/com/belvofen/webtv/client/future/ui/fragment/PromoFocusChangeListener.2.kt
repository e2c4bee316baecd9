/*
 * Forwards each focus change to a four-argument handler with the stored binding, value and item
 * info plus the new focus state; the view itself is dropped.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class PromoFocusChangeListener(
        private val handler: Function4<Any?, Any?, Any?, Boolean, Unit>,
        private val binding: ViewDataBinding,
        private val value: Any?,
        private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        handler(binding, value, itemInfo, hasFocus)
    }
}
