/*
 * Adapts a four-argument callback to View.OnFocusChangeListener, with binding, value and item info
 * fixed at construction.
 */
package com.belvofen.webtv.client.ellas.ui.dialog

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

private class FocusChangeListener(
    private val callback: (ViewDataBinding, Any?, ItemInfo, Boolean) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemInfo
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // This runs both when the view gains focus and when it loses it, and hasFocus tells the
        // callback which.
        callback(binding, value, itemInfo, hasFocus)
    }
}
