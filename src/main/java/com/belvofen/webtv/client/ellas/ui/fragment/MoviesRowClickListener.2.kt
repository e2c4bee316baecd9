/*
 * Forwards a click to a stored callback, with the binding, value and item info captured when the
 * listener was built.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class MoviesRowClickListener<V>(
    private val entry: Map.Entry<Int, (binding: ViewDataBinding, value: V, info: ItemPresenter.ItemInfo) -> Unit>,
    private val binding: ViewDataBinding,
    private val value: V,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    /**
     * Only the entry's value runs; its Int key and the clicked view are ignored.
     */
    override fun onClick(view: View) =
        entry.value(binding, value, itemInfo)
}
