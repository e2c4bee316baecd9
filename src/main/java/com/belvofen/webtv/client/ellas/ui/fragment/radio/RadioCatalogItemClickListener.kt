/*
 * Adapts a three-argument callback to View.OnClickListener. The binding, item value and item info
 * are fixed at construction and passed unchanged to the callback on every click.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class RadioCatalogItemClickListener(
        private val action: (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit,
        private val binding: ViewDataBinding,
        private val value: Any,
        private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    override fun onClick(view: View) {
        action.invoke(binding, value, itemInfo)
    }
}
