/*
 * Adapts a stored callback to View.OnLongClickListener. On every long press it calls the callback
 * with the binding, item and item info captured at construction, and it ignores the view.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class MoviesRowLongClickListener(
    private val _function: (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit,
    private val _binding: ViewDataBinding,
    private val _item: Any?,
    private val _itemInfo: ItemPresenter.ItemInfo,
) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        _function(_binding, _item, _itemInfo)
        // Returning true reports the long press as consumed to the view.
        return true
    }

}
