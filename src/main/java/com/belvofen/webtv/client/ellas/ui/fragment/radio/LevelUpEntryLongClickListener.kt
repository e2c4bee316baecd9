/*
 * Builds a long-click listener from a map entry, capturing the binding, value and item info when
 * it is built and passing them to the callback the entry holds.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import kotlin.jvm.functions.Function3

// Invokes the handler stored as the entry's value.
class LevelUpEntryLongClickListener(
    private val entry: MutableMap.MutableEntry<*, *>,
    private val binding: ViewDataBinding?,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    /**
     * The value is read from the entry on each long click, so the entry's current callback runs,
     * and a value that is not a Function3 throws ClassCastException.
     */
    override fun onLongClick(v: View?): Boolean {
        (entry.value as Function3<ViewDataBinding?, Any?, ItemPresenter.ItemInfo, Unit>)(
            binding,
            value,
            itemInfo
        )
        // Returning true marks the long click as consumed.
        return true
    }
}
