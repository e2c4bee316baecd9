/*
 * A long-click listener that runs the handler stored as a map entry's value, passing the stored
 * binding, value and item info.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

public class EntryLongClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {

    // The entry's value holds the long-click handler to run.
    @Suppress("UNCHECKED_CAST")
    override fun onLongClick(v: View?): Boolean {
        (entry.value as Function3<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Any?>).invoke(binding, value, itemInfo)
        // Returning true consumes the long press, so Android does not also fire a normal click on
        // release.
        return true
    }
}
