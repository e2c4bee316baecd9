/*
 * Forwards focus changes of a view to a stored function with the captured binding, value and item
 * info.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ItemFocusChangeListener(
    private val function: (binding: ViewDataBinding, value: Any?, itemInfo: ItemPresenter.ItemInfo,
                           hasFocus: Boolean) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // Runs on both gaining and losing focus; hasFocus tells which.
        function(binding, value, itemInfo, hasFocus)
    }
}
