/*
 * Forwards each focus change to a stored function with the binding, value and item info fixed at
 * construction, plus the new focus state.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class CategoryFocusChangeListener(
    private val function: (Any, Any, Any, Boolean) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemInfo,
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // This runs on both gaining and losing focus, so the handler has to check hasFocus to tell
        // them apart.
        function.invoke(binding, value, itemInfo, hasFocus)
    }
}
