/*
 * Long-click version of EntryClickListener: calls the function stored as the entry's value with
 * the captured binding, value and item info.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EntryLongClickListener(
    private val entry: Map.Entry<Any?, Any?>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        (entry.value as Function3<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Unit>)(
            binding,
            value,
            itemInfo
        )
        // Returning true consumes the long click, so the view's normal click does not also fire.
        return true
    }
}
