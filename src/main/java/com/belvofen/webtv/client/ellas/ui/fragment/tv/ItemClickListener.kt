/*
 * Binds a three-argument item callback to one item's binding, value and info, captured at
 * construction, so each click on the view replays that callback with them.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

import kotlin.jvm.functions.Function3

class ItemClickListener<T>(
    private val function: Function3<ViewDataBinding, T, ItemPresenter.ItemInfo, Unit>,
    private val binding: ViewDataBinding,
    private val value: T,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    override fun onClick(view: View) {
        function.invoke(binding, value, itemInfo)
    }
}
