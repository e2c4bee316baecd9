/*
 * Focus listener that forwards each focus change, along with the captured binding, value and item
 * info, to a callback.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class SectionItemFocusListener(
        private val function: (ViewDataBinding, Any?, ItemInfo, Boolean) -> Unit,
        private val binding: ViewDataBinding,
        private val value: Any?,
        private val itemInfo: ItemInfo
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // The callback runs on both gaining and losing focus, so it must check hasFocus itself, as
        // SectionSeasonSelector does.
        function.invoke(binding, value, itemInfo, hasFocus)
    }
}
