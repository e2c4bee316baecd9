/*
 * Routes a long click to the three-argument function stored as a map entry's value, passing the
 * captured binding, value and item info.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

import kotlin.jvm.functions.Function3

class ItemLongClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {

    override fun onLongClick(v: View?): Boolean {
        @Suppress("UNCHECKED_CAST")
        (entry.value as Function3<ViewDataBinding?, Any?, ItemPresenter.ItemInfo, Any?>)
            .invoke(binding, value, itemInfo)

        // Returning true consumes the long press, so no ordinary click fires on release, whatever
        // the function returned.
        return true
    }
}
