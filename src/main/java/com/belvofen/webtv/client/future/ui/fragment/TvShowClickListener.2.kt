/*
 * Turns a three-argument handler into a view click listener, using the binding, value and item
 * info captured when the listener is built.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class TvShowClickListener(
    private val action: (
        @ParameterName("binding") ViewDataBinding,
        @ParameterName("value") Any?,
        @ParameterName("itemInfo") ItemPresenter.ItemInfo,
    ) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnClickListener {
    /**
     * The clicked view is ignored, and each click passes the same captured objects.
     */
    override fun onClick(view: View) {
        action.invoke(binding, value, itemInfo)
    }
}
