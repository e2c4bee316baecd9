/*
 * Turns a view click into a call to a stored action, passing along the binding, value and item
 * info captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class PromoClickListener(
    private val action: (ViewDataBinding, Any?, ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemInfo
) : View.OnClickListener {

    override fun onClick(v: View) {
        action.invoke(binding, value, itemInfo)
    }
}
