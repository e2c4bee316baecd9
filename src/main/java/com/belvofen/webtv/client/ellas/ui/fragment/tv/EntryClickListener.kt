/*
 * Turns a click into a call of the function held as a map entry's value, with the binding, value
 * and item info fixed at construction.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import kotlin.jvm.functions.Function3

class EntryClickListener(
    val action: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Only the Function3 interface is checked here, so a non-function entry value throws
        // ClassCastException on click.
        @Suppress("UNCHECKED_CAST")
        (action.value as Function3<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Unit>).invoke(
            binding,
            value,
            itemInfo
        )
    }
}
