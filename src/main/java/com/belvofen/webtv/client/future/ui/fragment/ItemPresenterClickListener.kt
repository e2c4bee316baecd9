/*
 * Adapts a presenter callback to View.OnClickListener, calling it with the binding, item and item
 * info captured at construction, whichever view was clicked.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ItemPresenterClickListener(
    val callback: (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit,
    val binding: ViewDataBinding,
    val value: Any?,
    val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    override fun onClick(view: View) {
        callback(binding, value, itemInfo)
    }
}
