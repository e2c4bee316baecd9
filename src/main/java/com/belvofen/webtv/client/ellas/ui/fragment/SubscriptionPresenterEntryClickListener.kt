/*
 * Sends a click to the function held as a map entry's value, with the captured binding, item value
 * and ItemInfo; the entry's Int key takes no part.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class SubscriptionPresenterEntryClickListener(
	private val entry: Map.Entry<Int, (ViewDataBinding, Any, ItemInfo) -> Unit>,
	private val binding: ViewDataBinding,
	private val value: Any,
	private val itemInfo: ItemInfo
) : View.OnClickListener {
	override fun onClick(view: View?) {
		entry.value.invoke(binding, value, itemInfo)
	}
}
