/*
 * Long-click listener that hands the captured binding, value and item info to a callback.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class MoviesRowLongClickListener(private val callback: (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit,
                                 private val binding: ViewDataBinding,
                                 private val value: Any?,
                                 private val itemInfo: ItemPresenter.ItemInfo): View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        callback(binding, value, itemInfo)
        // Returning true consumes the press, so no ordinary click follows.
        return true
    }
}
