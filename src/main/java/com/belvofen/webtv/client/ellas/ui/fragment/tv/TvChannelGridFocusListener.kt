/*
 * Passes focus gains and losses to a handler, together with the binding, value and item info
 * captured when the listener was created.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class TvChannelGridFocusListener(
    private val action: (ViewDataBinding, Any?, ItemPresenter.ItemInfo, Boolean) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // hasFocus is true on gaining focus and false on losing it, so the handler runs for both
        // changes.
        action(binding, value, itemInfo, hasFocus)
    }
}
