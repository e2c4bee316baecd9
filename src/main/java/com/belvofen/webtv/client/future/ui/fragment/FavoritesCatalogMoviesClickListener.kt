/*
 * On click, runs the function held as a map entry's value, passing the binding, value and item
 * info captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class FavoritesCatalogMoviesClickListener(
    private val entry: Map.Entry<Any, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The entry's value must be a function taking these three arguments; the entry's key is
        // never read.
        val callback = entry.value as (binding: ViewDataBinding, value: Any?, itemInfo: ItemPresenter.ItemInfo) -> Unit
        callback(binding, value, itemInfo)
    }
}
