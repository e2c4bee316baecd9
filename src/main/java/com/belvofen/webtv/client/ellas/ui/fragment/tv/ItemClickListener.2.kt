/*
 * Adapts a three-argument callback into a View.OnClickListener, capturing the binding, value and
 * ItemInfo at construction so every click passes them unchanged.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ItemClickListener(
    private val function: (binding: ViewDataBinding, value: Any?, itemInfo: ItemPresenter.ItemInfo) -> Any,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The callback's return value is discarded.
        function.invoke(binding, value, itemInfo)
    }
}
