/*
 * Forwards focus changes to a stored callback along with the fixed binding, value and item info.
 * It runs both when the view gains focus and when it loses focus.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class CategoryFocusChangeListener(
    private val function: (ViewDataBinding, Any?, ItemPresenter.ItemInfo, Boolean) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, focused: Boolean) {
        // The focused flag tells the callback which case this is, true on gain and false on loss.
        function(binding, value, itemInfo, focused)
    }
}
