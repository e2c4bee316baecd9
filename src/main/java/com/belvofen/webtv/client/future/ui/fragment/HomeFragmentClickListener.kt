/*
 * Turns a map entry's callback into a click listener that passes the captured binding, value and
 * item info unchanged to that callback.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class HomeFragmentClickListener(
    private val entry: Map.Entry<*, ((binding: ViewDataBinding, value: Any?, itemInfo: ItemPresenter.ItemInfo) -> Unit)>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Only the entry's value is called; its key and the clicked view are ignored.
        entry.value(binding, value, itemInfo)
    }
}
