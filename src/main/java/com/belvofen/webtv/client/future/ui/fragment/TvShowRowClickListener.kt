/*
 * Forwards a click to the stored action, passing the binding, item and item info captured when the
 * listener was created. The clicked view itself is ignored.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class TvShowRowClickListener(
    private val action: (binding: ViewDataBinding, item: Any, itemInfo: ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    override fun onClick(v: View) = action.invoke(binding, value, itemInfo)
}
