/*
 * Click listener that takes its callback from a map entry's value and calls it with the binding,
 * value and item info fixed at construction.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import kotlin.jvm.functions.Function3

internal class MapEntryClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnClickListener
{

    override fun onClick(v: View?) {
        // The value is cast on every click, so a non-Function3 value throws ClassCastException
        // only when clicked.
        val function =
            entry.value as Function3<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Unit>
        function.invoke(binding, value, itemInfo)
    }
}
