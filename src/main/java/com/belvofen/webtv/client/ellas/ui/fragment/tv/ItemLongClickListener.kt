/*
 * Replays a three-argument item callback with one item's captured binding, value and info when its
 * view is long-pressed.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

import kotlin.jvm.functions.Function3

class ItemLongClickListener<T>(
    private val function: Function3<ViewDataBinding, T, ItemPresenter.ItemInfo, Unit>,
    private val binding: ViewDataBinding,
    private val value: T,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        function.invoke(binding, value, itemInfo)

        // Returning true tells Android the long click is consumed.
        return true
    }
}
