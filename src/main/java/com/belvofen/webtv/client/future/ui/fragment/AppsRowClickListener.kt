/*
 * Runs the function held as a map entry's value on each click, passing the binding, item and info
 * captured when the listener was built.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class AppsRowClickListener(
        private val entry: Map.Entry<*, *>,
        private val binding: ViewDataBinding,
        private val value: Any?,
        private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    /**
     * The entry's key is ignored; its value must be a three-argument function, or the cast fails
     * when the view is clicked.
     */
    override fun onClick(view: View) {
        (entry.value as (binding: ViewDataBinding, item: Any?, info: ItemPresenter.ItemInfo) -> Unit)(binding, value, itemInfo)
    }
}
