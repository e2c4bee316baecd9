/*
 * View.OnClickListener that holds a binding, an item and its ItemInfo fixed at construction and
 * passes all three to the callback on every click, whatever view was clicked.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class TvShowsRowClickListener(
    private val callback: (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit?,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {

    override fun onClick(v: View?) {
        callback.invoke(binding, value, itemInfo)
    }
}
