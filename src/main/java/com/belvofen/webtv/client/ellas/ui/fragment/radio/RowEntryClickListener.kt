/*
 * Turns a map entry whose value is a three-argument handler into a click listener. Each click
 * passes the binding, value and item info captured at construction to that handler.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class RowEntryClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding, private val value: Any?, private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    /**
     * The clicked view v is ignored, and the entry's key is never read.
     */
    override fun onClick(v: View?) {
        // The entry's value holds the click handler to run
        (entry.value as ((binding: ViewDataBinding, value: Any?, itemInfo: ItemPresenter.ItemInfo) -> Unit)).invoke(binding, value, itemInfo)
    }
}
