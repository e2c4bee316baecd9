/*
 * Forwards a long press to a callback with the binding, value and item info captured at
 * construction, and always reports the press as consumed.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class RowPresenterLongClickListener(
    private val callback: (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        callback(binding, value, itemInfo)
        // Returning true marks the long press as handled, so Android does not also fire a normal
        // click for it.
        return true
    }
}
