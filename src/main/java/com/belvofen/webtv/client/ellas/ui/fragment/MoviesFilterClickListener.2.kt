/*
 * Turns a map entry's value into a click handler: each click casts it to a function of binding,
 * value and item info, then calls it with the constructor's arguments.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class MoviesFilterClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnClickListener {

    override fun onClick(view: View) {
        // The unchecked cast means a value of any other type fails only when clicked.
        @Suppress("UNCHECKED_CAST")
        (entry.value as ((ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit))(binding, value, itemInfo)
    }
}
