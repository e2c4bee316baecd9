/*
 * Forwards a plain click to a shared callback, passing the row's binding, item and item info
 * stored at construction; the clicked view itself is ignored.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class SwitchListItemClickListener(
    val listener: (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit,
    val binding: ViewDataBinding,
    val value: Any,
    val itemInfo: ItemPresenter.ItemInfo,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        listener(binding, value, itemInfo)
    }
}
