/*
 * Typed click listener that passes each click to a callback with the binding, value and item info
 * fixed at construction, and does not pass the clicked view on.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ItemClickListener<T>(
    private val callback: (binding: ViewDataBinding, value: T?, itemInfo: ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: T?,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnClickListener {
    override fun onClick(view: View?) = callback(binding, value, itemInfo)
}
