/*
 * Click listener that forwards each click to a shared action, together with the binding, value and
 * item info captured when it was built; the clicked view is not passed on.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class ItemClickListener(private val action: (ViewDataBinding, Any, ItemInfo) -> Unit,
                        private val binding: ViewDataBinding,
                        private val value: Any,
                        private val itemInfo: ItemInfo
) : View.OnClickListener {
    override fun onClick(view: View) = action(binding, value, itemInfo)
}
