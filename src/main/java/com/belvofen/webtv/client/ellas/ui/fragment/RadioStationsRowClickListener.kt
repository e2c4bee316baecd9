/*
 * A click listener that passes its stored binding, value and item info to the callback, whatever
 * view was clicked.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class RadioStationsRowClickListener(
    val callback: (ViewDataBinding, Any?, ItemInfo) -> Unit,
    val binding: ViewDataBinding,
    val value: Any?,
    val itemInfo: ItemInfo
) : View.OnClickListener {

    override fun onClick(view: View?) {
        callback(binding, value, itemInfo)
    }
}
