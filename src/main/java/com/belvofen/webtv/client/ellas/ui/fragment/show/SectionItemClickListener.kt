/*
 * Click listener that ties a callback to one item's data binding, value and item info, so each
 * click replays exactly those captured arguments to the callback.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class SectionItemClickListener(
        private val function: (ViewDataBinding, Any?, ItemInfo) -> Unit,
        private val binding: ViewDataBinding,
        private val value: Any?,
        private val itemInfo: ItemInfo
) : View.OnClickListener {
    override fun onClick(v: View) {
        function.invoke(binding, value, itemInfo)
    }
}
