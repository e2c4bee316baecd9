/*
 * Turns a three-argument callback into a click listener; the binding, value and item info are
 * fixed when the listener is built, and every click passes those same three to the callback.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

import kotlin.jvm.functions.Function3

class ChannelClickListener(
        private val callback: Function3<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Unit>,
        private val binding: ViewDataBinding,
        private val value: Any?,
        private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    override fun onClick(view: View) {
        callback(binding, value, itemInfo)
    }
}
