/*
 * On a long press, casts a map entry's value to a three-argument function and calls it with the
 * stored binding, value and item info.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class CategoryEntryLongClickListener(
    private val entry: Map.Entry<*, Function<*>>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemInfo,
) : View.OnLongClickListener {

    @Suppress("UNCHECKED_CAST")
    override fun onLongClick(view: View): Boolean {
        val function = entry.value as Function3<Any, Any, Any, Unit>
        function.invoke(binding, value, itemInfo)
        // Returning true consumes the long press, so the view does not also fire its ordinary
        // click.
        return true
    }
}
