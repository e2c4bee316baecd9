/*
 * On a long press, calls a stored three-argument function with the binding, value and item info
 * fixed at construction; the pressed view is not passed on.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class CategoryLongClickListener(
    private val function: (Any, Any, Any) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemInfo,
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        function.invoke(binding, value, itemInfo)
        // True marks the long press consumed, so no ordinary click follows it.
        return true
    }
}
