/*
 * Adapts a map entry whose value is a handler into a click listener that passes the captured
 * binding, value and item info on every click.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import kotlin.jvm.functions.Function3

class EntryClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    /**
     * An entry value that is not a Function3 throws ClassCastException here, at click time.
     */
    override fun onClick(v: View?) {
        // The entry's value holds the click handler
        (entry.value as Function3<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Unit>)(binding, value, itemInfo)
    }
}
