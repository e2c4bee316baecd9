/*
 * Turns a three-argument callback into a long-click listener, passing it the binding, value and
 * item info fixed at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

import kotlin.jvm.functions.Function3

class ChannelLongClickListener(
        private val callback: Function3<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Unit>,
        private val binding: ViewDataBinding,
        private val value: Any?,
        private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        callback(binding, value, itemInfo)
        // Always reports the long press as handled, so no click fires after it.
        return true
    }
}
