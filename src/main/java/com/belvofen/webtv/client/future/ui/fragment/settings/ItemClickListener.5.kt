/*
 * Forwards a click on a settings item view to a function held as a map entry's value, with
 * arguments fixed at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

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
    /**
     * The entry's key is never read, and the function's return value is discarded.
     */
    override fun onClick(view: View?) {
        (entry.value as Function3<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Any?>).invoke(
            binding, value, itemInfo
        )
    }
}
