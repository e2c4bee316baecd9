/*
 * Adapts a three-argument item callback to View.OnClickListener, capturing the binding, value and
 * ItemInfo at construction so each click replays them; the clicked view is ignored.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ItemClickListener(private val action: (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit, private val binding: ViewDataBinding, private val value: Any?, private val itemInfo: ItemPresenter.ItemInfo) : View.OnClickListener {
    override fun onClick(view: View) {
        action(binding, value, itemInfo)
    }
}
