/*
 * Forwards a click on a view to a stored action, passing the binding, value and item info captured
 * at construction so that each list item invokes its own callback.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class BasicListItemClickListener(
    private val action: (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The clicked view v is ignored, so the action receives only the stored arguments.
        action(binding, value, itemInfo)
    }
}
