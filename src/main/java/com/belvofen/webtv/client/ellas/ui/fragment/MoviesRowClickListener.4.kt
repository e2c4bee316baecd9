/*
 * Turns a map entry's callback into a click listener that calls it with the binding, value and
 * item info captured at construction.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class MoviesRowClickListener(
    val entry: Map.Entry<*, *>,
    val binding: ViewDataBinding,
    val value: Any?,
    val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {

    /**
     * The cast checks only that the value is a three-argument function, so any other entry value
     * throws on click.
     */
    override fun onClick(view: View) {
        (entry.value as (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit).invoke(
            binding,
            value,
            itemInfo
        )
    }
}
