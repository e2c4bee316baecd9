/*
 * On each click, casts a map entry's value to a three-argument function and calls it with the
 * binding, value and item info fixed at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class CategoryEntryClickListener(
    private val entry: Map.Entry<*, Function<*>>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemInfo,
) : View.OnClickListener {

    // The entry's value is a three-argument handler taking binding, value and item info.
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        // Erasure leaves only the Function3 check at runtime, so a value of another arity throws
        // ClassCastException here, on click.
        val function = entry.value as Function3<Any, Any, Any, Unit>
        function.invoke(binding, value, itemInfo)
    }
}
