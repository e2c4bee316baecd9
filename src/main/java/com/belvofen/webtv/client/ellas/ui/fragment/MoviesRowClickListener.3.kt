/*
 * Click listener that forwards each click to a callback with the binding, value and item info
 * captured at construction, ignoring the clicked view.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class MoviesRowClickListener(private val callback: (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit,
                             private val binding: ViewDataBinding,
                             private val value: Any?,
                             private val itemInfo: ItemPresenter.ItemInfo): View.OnClickListener {
    override fun onClick(view: View?) {
        callback(binding, value, itemInfo)
    }
}
