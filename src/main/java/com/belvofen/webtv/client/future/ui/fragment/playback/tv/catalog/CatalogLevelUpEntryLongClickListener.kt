/*
 * Long-click listener that invokes the callback held as a map entry's value with the binding,
 * value and item info captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class CatalogLevelUpEntryLongClickListener(
    private val entry: Map.Entry<Int, Function3<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Unit>>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {

    override fun onLongClick(view: View?): Boolean {
        entry.value.invoke(binding, value, itemInfo)
        // Returning true marks the long press as consumed, so the view does not also fire a normal
        // click on release.
        return true
    }
}
