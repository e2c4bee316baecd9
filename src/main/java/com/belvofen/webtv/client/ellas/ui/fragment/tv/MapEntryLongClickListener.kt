/*
 * On long press, runs the function held as a map entry's value with the captured binding, value
 * and info, ignoring the entry's key.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

import java.util.Map

import kotlin.jvm.functions.Function3

class MapEntryLongClickListener(
    private val entry: Map.Entry<*, Any?>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        // A value that is not such a function fails here, at the long press, not at construction.
        val function = entry.value as Function3<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Unit>

        function.invoke(binding, value, itemInfo)

        return true
    }
}
