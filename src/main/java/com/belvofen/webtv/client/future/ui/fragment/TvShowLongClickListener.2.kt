/*
 * Wraps a three-argument handler as a view long-click listener that passes the captured binding,
 * value and item info to it.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class TvShowLongClickListener(
    private val action: (
        @ParameterName("binding") ViewDataBinding,
        @ParameterName("value") Any?,
        @ParameterName("itemInfo") ItemPresenter.ItemInfo,
    ) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        action.invoke(binding, value, itemInfo)
        // The press is always reported as consumed, whatever the handler did, so no ordinary click
        // follows it.
        return true
    }
}
