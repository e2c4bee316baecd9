/*
 * Typed long-click listener that passes each long click to a callback with the binding, value and
 * item info fixed at construction.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ItemLongClickListener<T>(
    private val callback: (binding: ViewDataBinding, value: T?, itemInfo: ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: T?,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        callback(binding, value, itemInfo)
        // Always reports the event as consumed, whatever the callback does, so no regular click
        // follows the long press.
        return true
    }
}
