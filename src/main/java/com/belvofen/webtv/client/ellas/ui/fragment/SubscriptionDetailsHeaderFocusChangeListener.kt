/*
 * Reports each focus gain and each focus loss to one callback, with the captured binding, item
 * value and ItemInfo and the new focus state passed last.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class SubscriptionDetailsHeaderFocusChangeListener(
	private val callback: (ViewDataBinding, Any, ItemInfo, Boolean) -> Unit,
	private val binding: ViewDataBinding,
	private val value: Any,
	private val itemInfo: ItemInfo
) : View.OnFocusChangeListener {
	override fun onFocusChange(view: View?, hasFocus: Boolean) {
		callback.invoke(binding, value, itemInfo, hasFocus)
	}
}
