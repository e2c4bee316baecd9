/*
 * Forwards each gain or loss of focus on a view to the callback, with the binding, item and item
 * info captured at construction plus the new focus state.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class TvChannelFocusChangeListener(
    private val callback: (binding: ViewDataBinding, item: Any?, itemInfo: ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // hasFocus is true when the view gains focus and false when it loses it.
        callback.invoke(binding, value, itemInfo, hasFocus)
    }
}
