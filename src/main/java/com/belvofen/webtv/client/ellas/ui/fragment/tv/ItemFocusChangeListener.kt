/*
 * Binds a four-argument item callback to one item's binding, value and info, captured at
 * construction; each focus change on the view calls it with those values plus the new focus state.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

import kotlin.jvm.functions.Function4

class ItemFocusChangeListener<T>(
    private val function: Function4<ViewDataBinding, T, ItemPresenter.ItemInfo, @ParameterName(name = "hasFocus") Boolean, Unit>,
    private val binding: ViewDataBinding,
    private val value: T,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        function.invoke(binding, value, itemInfo, hasFocus)
    }
}
