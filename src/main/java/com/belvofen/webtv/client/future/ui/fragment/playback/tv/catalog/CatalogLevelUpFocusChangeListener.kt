/*
 * Bridges focus events to a four-argument callback, supplying a binding, value and item info
 * captured at construction plus the current focus flag.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class CatalogLevelUpFocusChangeListener(
    private val action: (
            binding: ViewDataBinding,
            value: Any?,
            itemInfo: ItemPresenter.ItemInfo,
            hasFocus: Boolean
    ) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {

    /**
     * Called on both focus gain and loss, so the action receives true or false and must handle
     * each.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) =
        action(binding, value, itemInfo, hasFocus)
}
