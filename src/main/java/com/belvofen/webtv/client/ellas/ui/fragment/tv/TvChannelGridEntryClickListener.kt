/*
 * A click listener whose handler is the value of a map entry, fetched only at the moment of the
 * click.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class TvChannelGridEntryClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {

    override fun onClick(view: View) {
        // At runtime the cast checks only that the value is a three-argument function. Wrong
        // parameter types only show up inside the call.
        @Suppress("UNCHECKED_CAST") val action =
            entry.value as (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit
        action(binding, value, itemInfo)
    }
}
