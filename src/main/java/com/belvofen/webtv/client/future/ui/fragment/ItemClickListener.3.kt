/*
 * Routes a view click to the three-argument function held as a map entry's value, passing the
 * binding, value and item info captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

import kotlin.jvm.functions.Function3

class ItemClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The cast throws ClassCastException on click if the entry value is not a Function3, and
        // the function's result is discarded.
        @Suppress("UNCHECKED_CAST")
        (entry.value as Function3<ViewDataBinding?, Any?, ItemPresenter.ItemInfo, Any?>)
            .invoke(binding, value, itemInfo)
    }
}
