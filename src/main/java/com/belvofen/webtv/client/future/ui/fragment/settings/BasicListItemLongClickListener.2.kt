/*
 * Forwards a long click on a view to a stored action, passing the captured binding, value and item
 * info, and always reports the event as handled.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class BasicListItemLongClickListener(
    private val action: (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        action(binding, value, itemInfo)
        // Returning true consumes the long click, so the view's normal click listener does not
        // also fire for this press.
        return true
    }
}
