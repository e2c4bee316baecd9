/*
 * Forwards a long press to a stored callback, with the binding, value and item info captured when
 * the listener was built.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class MoviesRowLongClickListener<V>(
    private val entry: Map.Entry<Int, (binding: ViewDataBinding, value: V, info: ItemPresenter.ItemInfo) -> Unit>,
    private val binding: ViewDataBinding,
    private val value: V,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    /**
     * The callback runs first, then returning true marks the long press as consumed.
     */
    override fun onLongClick(view: View) = true.also {
        entry.value(binding, value, itemInfo)
    }
}
