/*
 * Adapts a three-argument handler to a long-click listener. It forwards the captured binding,
 * value and item info and ignores the pressed view.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class RowLongClickListener(
    private val function: (binding: ViewDataBinding, value: Any?, itemInfo: ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding, private val value: Any?, private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        function(binding, value, itemInfo)
        // Consumes the event, so no ordinary click fires after the long press.
        return true
    }
}
