/*
 * Turns a three-argument callback into a click listener that replays a binding, value and item
 * info fixed at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class CatalogLevelUpClickListener(
    private val action: (
            binding: ViewDataBinding,
            value: Any?,
            itemInfo: ItemPresenter.ItemInfo
    ) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {

    /**
     * The clicked view is ignored, so every click passes the same captured arguments.
     */
    override fun onClick(view: View?) = action(binding, value, itemInfo)
}
