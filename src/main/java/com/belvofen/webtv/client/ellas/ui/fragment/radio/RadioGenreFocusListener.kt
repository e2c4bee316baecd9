/*
 * Forwards each focus change to the stored callback, passing the binding, item and info fixed at
 * construction plus the new focus state.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class RadioGenreFocusListener(
    private val function: (itemBinding: ViewDataBinding, item: Any?, itemInfo: ItemPresenter.ItemInfo, focus: Boolean) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {
    /**
     * Runs on both gain and loss of focus.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        function(binding, value, itemInfo, hasFocus)
    }
}
