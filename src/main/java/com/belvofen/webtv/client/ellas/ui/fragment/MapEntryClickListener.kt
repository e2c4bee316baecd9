/*
 * Wraps a map entry whose value is a click handler, so a View click runs that handler with the
 * binding, value and item info fixed at construction; the entry's key is never read.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class MapEntryClickListener
constructor(private val entry: Map.Entry<*, Any>,
            private val binding: ViewDataBinding,
            private val value: Any?,
            private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    // If the entry's value is not a three-argument function, the cast throws ClassCastException
    // here on each click rather than when the listener is built.
    override fun onClick(v: View?) {
        // The entry's value is the click handler to run
        (entry.value as (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit)(binding, value, itemInfo)
    }
}
