/*
 * On click, calls the function stored as a map entry's value with the binding, value and item info
 * captured at construction; the entry's key is not used.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class TvChannelEntryClickListener internal constructor(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Only the Function3 type is checked at runtime, so a value that is not a Function3 fails
        // here, at click time.
        @Suppress("UNCHECKED_CAST")
        (entry.value as Function3<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Unit>)(binding, value, itemInfo)
    }
}
