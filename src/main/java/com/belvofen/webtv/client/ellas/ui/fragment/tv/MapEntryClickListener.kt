/*
 * On click, runs the function held as a map entry's value with the captured binding, value and
 * info; the entry's key is unused.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

import java.util.Map

import kotlin.jvm.functions.Function3

class MapEntryClickListener(
    private val entry: Map.Entry<*, Any?>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The cast is made on each click, so a value that is not such a function fails only then.
        val function = entry.value as Function3<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Unit>

        function.invoke(binding, value, itemInfo)
    }
}
