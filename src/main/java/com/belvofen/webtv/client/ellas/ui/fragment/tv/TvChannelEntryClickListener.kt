/*
 * Runs the function held as a map entry's value when the view is clicked, with the binding, item
 * and item info captured at construction.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class TvChannelEntryClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The cast is checked only against the function interface, so a non-function value throws
        // ClassCastException when clicked.
        @Suppress("UNCHECKED_CAST")
        (entry.value as (binding: ViewDataBinding, item: Any?, itemInfo: ItemPresenter.ItemInfo) -> Unit).invoke(binding, value, itemInfo)
    }
}
