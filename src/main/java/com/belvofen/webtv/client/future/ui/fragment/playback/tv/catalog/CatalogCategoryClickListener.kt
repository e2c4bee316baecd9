/*
 * Adapts a three-argument item-click callback to a View click listener, with the binding, item and
 * item info fixed at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class CatalogCategoryClickListener(
    private val onItemClick: (
        binding: ViewDataBinding,
        item: Any?,
        itemInfo: ItemPresenter.ItemInfo
    ) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {

    /**
     * The clicked view is ignored, so every click sends the same captured values.
     */
    override fun onClick(view: View) =
        onItemClick(binding, value, itemInfo)

}
