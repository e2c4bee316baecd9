/*
 * Long-click listener that takes its callback from a map entry's value and calls it with the
 * binding, value and item info fixed at construction.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import kotlin.jvm.functions.Function3

internal class MapEntryLongClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnLongClickListener
{

    override fun onLongClick(v: View?): Boolean {
        // The entry value is read and cast on each long press; a value that is not a Function3
        // throws ClassCastException here.
        val function =
            entry.value as Function3<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Unit>
        function.invoke(binding, value, itemInfo)
        // true consumes the press, so no ordinary click follows it.
        return true
    }
}
