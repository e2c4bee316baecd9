/*
 * Long-click listener that runs one stored function with the binding, value and item info captured
 * when it was built.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class SeasonItemLongClickListener(
    private val function: Function3<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Unit>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        function.invoke(binding, value, itemInfo)
        // Always reports the long press as consumed, so no ordinary click follows it.
        return true
    }
}
