/*
 * Handles a long click by running the function held as a map entry's value with the captured
 * binding, value and item info.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class CatalogItemMapLongClickListener<ViewBinding>(private val entry: MutableMap.MutableEntry<*, ((ViewBinding, Any?, ItemPresenter.ItemInfo) -> Unit)>, private val binding: ViewBinding, private val value: Any?, private val itemInfo: ItemPresenter.ItemInfo) : View.OnLongClickListener where ViewBinding: ViewDataBinding {

    override fun onLongClick(view: View): Boolean {
        // The entry's value is read at long-click time, not when the listener is built.
        entry.value.invoke(binding, value, itemInfo)
        // Consumes the long click, so no normal click follows it.
        return true
    }
}
