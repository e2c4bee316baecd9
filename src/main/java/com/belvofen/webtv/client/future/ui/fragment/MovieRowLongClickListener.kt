/*
 * Long-click version of the row listener, passing the captured binding, item and item info to the
 * stored action and ignoring the view.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class MovieRowLongClickListener(
    private val action: (
        binding: ViewDataBinding,
        item: Any,
        itemInfo: ItemPresenter.ItemInfo
    ) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {

    /**
     * apply runs the action but still yields true, consuming the long press.
     */
    override fun onLongClick(v: View) = true.apply { action(binding, value, itemInfo) }
}
