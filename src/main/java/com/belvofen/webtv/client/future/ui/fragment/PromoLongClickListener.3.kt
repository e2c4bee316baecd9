/*
 * Long-click listener that replays the captured binding, item value and info into the wrapped
 * callback.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class PromoLongClickListener(
    private val function: Function3<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Unit>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val info: ItemPresenter.ItemInfo,
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        function(binding, value, info)
        // True marks the long press as consumed, suppressing the follow-up click.
        return true
    }
}
