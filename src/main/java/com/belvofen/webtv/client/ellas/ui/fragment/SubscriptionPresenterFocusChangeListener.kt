/*
 * Reports focus changes on a subscription item to one callback, passing the captured binding,
 * value and ItemInfo and then whether the item now has focus.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class SubscriptionPresenterFocusChangeListener(
	private val callback: (ViewDataBinding, Any, ItemInfo, Boolean) -> Unit,
	private val binding: ViewDataBinding,
	private val value: Any,
	private val itemInfo: ItemInfo
) : View.OnFocusChangeListener {
	override fun onFocusChange(view: View?, hasFocus: Boolean) {
		callback.invoke(binding, value, itemInfo, hasFocus)
	}
}
