/*
 * Turns a click on an item view into a call to a stored handler, passing the binding, value and
 * ItemInfo fixed at construction.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import kotlin.jvm.functions.Function3

class TvShowsClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemInfo,
) :
    View.OnClickListener {
    /**
     * At runtime only the Function3 type itself is checked, so an entry value of any other type
     * throws ClassCastException here.
     */
    override fun onClick(view: View?) {
        // The entry's value is the handler registered for this view
        (entry.value as Function3<ViewDataBinding, Any?, ItemInfo, Unit>)(
            binding,
            value,
            itemInfo
        )
    }
}
