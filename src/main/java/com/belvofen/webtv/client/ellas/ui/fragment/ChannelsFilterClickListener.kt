/*
 * Turns a map entry whose value is a three-argument handler into an Android click listener that
 * runs that handler with the stored binding, value and item info on every click.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ChannelsFilterClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    /**
     * Function types are erased at runtime, so the cast only checks that the value is some
     * three-parameter function; a non-function value throws ClassCastException here.
     */
    override fun onClick(v: View?) {
        // The entry's value holds the click handler
        (entry.value as ((binding: ViewDataBinding, value: Any?, itemInfo: ItemPresenter.ItemInfo) -> Unit)).invoke(
            binding,
            value,
            itemInfo
        )
    }

}
