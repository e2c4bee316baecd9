/*
 * Long-click listener that casts the map entry's value to a three-argument callback and calls it
 * with the captured binding, item value and info.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class PromoEntryLongClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val info: ItemPresenter.ItemInfo,
) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        (entry.value as Function3<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Unit>)(binding, value, info)
        // Returning true consumes the long press, so no ordinary click follows it.
        return true
    }
}
