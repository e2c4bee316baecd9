/*
 * Wraps a handler as a long-click listener that passes the captured binding, value and item info.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class CategoryLongClickListener(
    private val function: (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        function(binding, value, itemInfo)
        // True marks the long click as consumed, suppressing the follow-up click.
        return true
    }
}
