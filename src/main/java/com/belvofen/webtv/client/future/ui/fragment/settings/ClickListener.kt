/*
 * Runs the function held as a map entry's value on each click, passing the binding, value and item
 * info captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding?,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo?
) : View.OnClickListener {
    /**
     * The cast is unchecked, so an entry value that is not a function of this shape throws only
     * when a click arrives.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View?) {
        (entry.value as (ViewDataBinding?, Any?, ItemPresenter.ItemInfo?) -> Unit)
            .invoke(binding, value, itemInfo)
    }
}
