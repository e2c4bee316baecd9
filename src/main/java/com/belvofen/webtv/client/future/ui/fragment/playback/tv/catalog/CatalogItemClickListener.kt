/*
 * Turns a view click into a call of the function stored as a map entry's value, passing the
 * binding, value and item info captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class CatalogItemClickListener<ViewBinding>(private val entry: MutableMap.MutableEntry<*, ((ViewBinding, Any?, ItemPresenter.ItemInfo) -> Unit)>, private val binding: ViewBinding, private val value: Any?, private val itemInfo: ItemPresenter.ItemInfo) : View.OnClickListener where ViewBinding: ViewDataBinding {

    override fun onClick(view: View) {
        // The entry's value is read at click time, so the function in the entry when the click
        // happens is the one that runs.
        entry.value.invoke(binding, value, itemInfo)
    }
}
