/*
 * Adapts a three-argument callback to a View click listener: the binding, value and item info are
 * fixed at construction, and every click passes those same three to the callback.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ItemClickListener
constructor(private val function: (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit,
            private val binding: ViewDataBinding,
            private val value: Any?,
            private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    override fun onClick(v: View?) {
        function(binding, value, itemInfo)
    }
}
