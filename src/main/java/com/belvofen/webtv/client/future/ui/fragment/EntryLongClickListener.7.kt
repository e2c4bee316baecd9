package com.belvofen.webtv.client.future.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

import java.util.Map

/**
 * View.OnLongClickListener which invokes the Function3 stored as the entry's value with the bound item
 * and consumes the event.
 */
class EntryLongClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding?,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo?
) : View.OnLongClickListener {
    /**
     * Unchecked cast as for clicks; a wrong entry value type fails only when the long press
     * happens.
     */
    override fun onLongClick(view: View?): Boolean {
        @Suppress("UNCHECKED_CAST")
        (entry.value as Function3<ViewDataBinding?, Any?, ItemPresenter.ItemInfo?, Unit>).invoke(
            binding,
            value,
            itemInfo
        )
        // Always consumes the long press, even though the callback returns nothing to decide it.
        return true
    }
}
