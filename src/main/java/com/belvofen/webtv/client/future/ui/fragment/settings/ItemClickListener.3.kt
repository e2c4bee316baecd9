/*
 * Adapts a three-argument item callback to View.OnClickListener: every click passes the binding,
 * value and ItemInfo fixed at construction, whichever view was clicked.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ItemClickListener<B : ViewDataBinding, T>(
    private val function: (B, T, ItemPresenter.ItemInfo) -> Unit,
    private val binding: B,
    private val value: T,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    override fun onClick(view: View) {
        function.invoke(binding, value, itemInfo)
    }
}
