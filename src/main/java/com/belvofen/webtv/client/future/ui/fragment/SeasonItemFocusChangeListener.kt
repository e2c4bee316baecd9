/*
 * Focus listener that runs a stored function with the captured binding, value and item info plus
 * the new focus state.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class SeasonItemFocusChangeListener(
    private val function: Function4<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Boolean, Unit>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // This runs on both gaining and losing focus, so the function must check hasFocus itself.
        function.invoke(binding, value, itemInfo, hasFocus)
    }
}
