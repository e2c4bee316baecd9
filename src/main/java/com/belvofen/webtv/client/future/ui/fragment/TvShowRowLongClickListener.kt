/*
 * Passes the captured binding, item and item info to the stored action on a long press, ignoring
 * the view. It always returns true, so the long press counts as consumed.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class TvShowRowLongClickListener(
    private val action: (binding: ViewDataBinding, item: Any, itemInfo: ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        action.invoke(binding, value, itemInfo)
        return true
    }
}
