/*
 * Wraps a four-argument callback as a View.OnFocusChangeListener, capturing the binding, value and
 * ItemInfo when built and adding the focus flag Android supplies on each focus gain or loss.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ItemFocusListener(
    private val function: (
        binding: ViewDataBinding,
        value: Any?,
        itemInfo: ItemPresenter.ItemInfo,
        hasFocus: Boolean
    ) -> Any,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Fires for both gaining and losing focus; the result is ignored.
        function.invoke(binding, value, itemInfo, hasFocus)
    }
}
