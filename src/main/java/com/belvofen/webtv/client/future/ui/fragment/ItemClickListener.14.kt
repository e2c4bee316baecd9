/*
 * Adapts a three-argument item action to a view click, replaying the binding, value and item info
 * captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class ItemClickListener(
    private val action: (ViewDataBinding, Any?, ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemInfo,
) : View.OnClickListener {
    /**
     * The clicked view is ignored, so one action can serve many views.
     */
    override fun onClick(v: View?) = action(binding, value, itemInfo)
}
