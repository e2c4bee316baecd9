/*
 * Runs a supplied action with the captured binding, value and item info on a long press, taking
 * the function directly instead of from a map entry.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class SeasonsItemLongClickListener(
    private val action: (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        action.invoke(binding, value, itemInfo)
        // True consumes the event, so no ordinary click follows the long press.
        return true
    }
}
