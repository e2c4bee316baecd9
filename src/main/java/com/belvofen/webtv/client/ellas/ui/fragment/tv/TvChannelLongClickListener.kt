/*
 * Calls the given callback with the captured binding, item and item info whenever the view is
 * long-pressed.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class TvChannelLongClickListener(
    private val callback: (binding: ViewDataBinding, item: Any?, itemInfo: ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        callback.invoke(binding, value, itemInfo)
        // Always reports the long press as handled, so no ordinary click follows it.
        return true
    }
}
