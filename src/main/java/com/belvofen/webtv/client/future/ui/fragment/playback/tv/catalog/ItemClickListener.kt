/*
 * Adapts a typed handler to View.OnClickListener, calling it with the binding, value and item info
 * captured at construction instead of the clicked view.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ItemClickListener(
        private val action: (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit,
        private val binding: ViewDataBinding, private val value: Any?, private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {

    override fun onClick(v: View?) {
        action.invoke(binding, value, itemInfo)
    }
}
