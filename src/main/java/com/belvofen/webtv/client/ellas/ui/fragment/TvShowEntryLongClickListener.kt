/*
 * Long-click listener that reads its callback from a map entry's value and passes it the binding,
 * item value and item info stored when built.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import kotlin.jvm.functions.Function3

class TvShowEntryLongClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        (entry.value as Function3<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Unit>).invoke(binding, value, itemInfo)
        // Returning true marks the long press as consumed, so Android does not also deliver a
        // regular click for it.
        return true
    }
}
