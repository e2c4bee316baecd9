/*
 * Turns a three-argument callback into a View.OnLongClickListener that hands the captured binding,
 * value and ItemInfo to it on each long press.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ItemLongClickListener(
    private val function: (binding: ViewDataBinding, value: Any?, itemInfo: ItemPresenter.ItemInfo) -> Any,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        function.invoke(binding, value, itemInfo)
        // Reports the long press as consumed whatever the callback returns.
        return true
    }
}
