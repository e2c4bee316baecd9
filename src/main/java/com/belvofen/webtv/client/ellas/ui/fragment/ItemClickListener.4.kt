/*
 * Wraps a callback with a binding, its item and the item's ItemInfo, so a view click runs the
 * callback with those three values.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ItemClickListener<B : ViewDataBinding, T : Any>(
    private val function: (B, T, ItemPresenter.ItemInfo) -> Unit,
    private val binding: B,
    private val value: T,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    /**
     * The clicked view is ignored; the callback gets the values fixed at construction.
     */
    override fun onClick(v: View?) = function(binding, value, itemInfo)
}
