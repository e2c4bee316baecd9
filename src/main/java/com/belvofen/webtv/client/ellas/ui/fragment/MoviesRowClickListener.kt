/*
 * Adapts a stored three-argument callback to View.OnClickListener. On every click it replays the
 * binding, item and item info captured at construction, and it ignores the clicked view.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class MoviesRowClickListener(
    private val _function: (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit,
    private val _binding: ViewDataBinding,
    private val _item: Any?,
    private val _itemInfo: ItemPresenter.ItemInfo,
) : View.OnClickListener {

    override fun onClick(v: View) {
        _function(_binding, _item, _itemInfo)
    }
}
