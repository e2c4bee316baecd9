/*
 * Forwards every focus change on a view to handler, with the binding, value and item info given at
 * construction and whether focus was gained or lost.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class DateItemFocusChangeListener(
    private val handler: (ViewDataBinding, Any?, ItemPresenter.ItemInfo, Boolean) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        handler.invoke(binding, value, itemInfo, hasFocus)
    }
}
