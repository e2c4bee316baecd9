/*
 * On click, calls the function held as a map entry's value with the binding, item and info
 * captured at construction; the entry's key is never read.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class RadioGenreEntryClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The value is cast on each click, so a value that is not a three-argument function fails
        // only when clicked.
        @Suppress("UNCHECKED_CAST")
        val function = entry.value as (itemBinding: ViewDataBinding, item: Any?, itemInfo: ItemPresenter.ItemInfo) -> Unit
        function(binding, value, itemInfo)
    }
}
