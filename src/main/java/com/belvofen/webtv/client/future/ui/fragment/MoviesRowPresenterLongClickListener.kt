/*
 * Forwards a long click to a callback with the binding, item and item info captured when the
 * listener was made.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class MoviesRowPresenterLongClickListener(
    private val callback: (binding: ViewDataBinding, item: Any?, info: ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        callback.invoke(binding, value, itemInfo)
        // Returning true consumes the long press so no click follows it.
        return true
    }
}
