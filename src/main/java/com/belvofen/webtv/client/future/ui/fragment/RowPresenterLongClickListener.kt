/*
 * Adapts a stored three-argument callback to View.OnLongClickListener, passing the captured
 * binding, value and itemInfo.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class RowPresenterLongClickListener(
    private val function: Function3<ViewDataBinding, Any?, ItemPresenter.ItemInfo?, Unit>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo?
) : View.OnLongClickListener {

    override fun onLongClick(v: View?): Boolean {
        function.invoke(binding, value, itemInfo)
        // Always reports the long press as handled, so no click follows it.
        return true
    }
}
