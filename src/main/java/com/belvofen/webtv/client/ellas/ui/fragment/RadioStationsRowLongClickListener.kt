/*
 * A long-click listener that passes its stored binding, value and item info to the callback,
 * ignoring the view.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class RadioStationsRowLongClickListener(
    val callback: (ViewDataBinding, Any?, ItemInfo) -> Unit,
    val binding: ViewDataBinding,
    val value: Any?,
    val itemInfo: ItemInfo
) : View.OnLongClickListener {

    override fun onLongClick(view: View?): Boolean {
        callback(binding, value, itemInfo)
        // Returning true consumes the long press, so no click follows.
        return true
    }
}
