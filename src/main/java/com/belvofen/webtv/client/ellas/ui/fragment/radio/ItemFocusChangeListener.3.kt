/*
 * Passes each focus gain or loss of a view to the handler, along with the binding, data and item
 * info fixed at construction.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ItemFocusChangeListener(
    private val handler: (ViewDataBinding, Any?, ItemPresenter.ItemInfo, Boolean) -> Unit,
    private val dataBinding: ViewDataBinding,
    private val data: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
): View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // hasFocus is true when the view gained focus and false when it lost it.
        handler(dataBinding, data, itemInfo, hasFocus)
    }
}
