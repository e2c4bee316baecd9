/*
 * Wraps a callback as a View.OnClickListener: each click calls it with the binding, value and
 * ItemInfo given at construction, and the clicked view is ignored.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class TvChannelsRowItemClickListener(
    private val function: (ViewDataBinding, Any, ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemInfo
) : View.OnClickListener {
    override fun onClick(view: View?) {
        function(binding, value, itemInfo)
    }
}
