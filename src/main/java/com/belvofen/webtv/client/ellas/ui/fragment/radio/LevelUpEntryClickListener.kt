/*
 * Builds a click listener from a map entry, capturing the binding, value and item info when it is
 * built and handing them to whatever callback the entry holds.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import kotlin.jvm.functions.Function3

// Invokes the handler stored as the entry's value.
class LevelUpEntryClickListener(
    private val entry: MutableMap.MutableEntry<*, *>,
    private val binding: ViewDataBinding?,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    /**
     * The entry's value is read and cast on each click, so a later setValue on the entry takes
     * effect, and a value that is not a Function3 throws ClassCastException.
     */
    override fun onClick(v: View?) {
        (entry.value as Function3<ViewDataBinding?, Any?, ItemPresenter.ItemInfo, Unit>)(
            binding,
            value,
            itemInfo
        )
    }
}
