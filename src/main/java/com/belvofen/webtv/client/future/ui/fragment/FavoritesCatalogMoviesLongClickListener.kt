/*
 * On long click, runs the function held as a map entry's value, passing the binding, value and
 * item info captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class FavoritesCatalogMoviesLongClickListener(
    private val entry: Map.Entry<Any, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        val func = entry.value as (binding: ViewDataBinding, value: Any?, info: ItemPresenter.ItemInfo) -> Unit
        func(binding, value, itemInfo)
        // Returning true marks the long click as consumed, so Android does not also deliver a
        // normal click for the same press.
        return true
    }
}
