/*
 * Click listener that runs the callback stored as a map entry's value, passing a binding, value
 * and item info captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class CatalogLevelUpEntryClickListener(
    private val entry: Map.Entry<Int, Function3<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Unit>>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // The entry's integer key is never read here.
        entry.value.invoke(binding, value, itemInfo)
    }
}
