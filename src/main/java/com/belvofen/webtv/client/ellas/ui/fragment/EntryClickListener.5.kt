/*
 * A click listener whose handler is taken from a map entry's value and called with the binding,
 * value and item info stored at construction.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

public class EntryClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {

    // The entry's value holds the click handler to run.
    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View?) {
        (entry.value as Function3<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Any?>).invoke(binding, value, itemInfo)
    }
}
