/*
 * Passes focus changes to a four-argument callback, along with the binding, value and item info
 * captured when the listener is built.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

import kotlin.jvm.functions.Function4

class ChannelFocusListener(
        private val callback: Function4<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Boolean, Unit>,
        private val binding: ViewDataBinding,
        private val value: Any?,
        private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // Runs both when the view gains focus and when it loses it; hasFocus tells the two apart.
        callback(binding, value, itemInfo, hasFocus)
    }
}
