/*
 * Adapts a three-argument callback to a View long-click listener, replaying the binding, value and
 * item info captured at construction on each long press.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ItemLongClickListener
constructor(private val function: (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit,
            private val binding: ViewDataBinding,
            private val value: Any?,
            private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        function(binding, value, itemInfo)
        // Returning true marks the long press as consumed, so Android does not also deliver a
        // normal click for it.
        return true
    }
}
