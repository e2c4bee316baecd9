/*
 * Long-click listener that forwards each long press to the stored callback with the captured
 * binding, item and item info, and returns true to consume the event.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class MoviesRowItemLongClickListener(
	private val listener: (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit,
	private val binding: ViewDataBinding,
	private val value: Any,
	private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
	override fun onLongClick(view: View): Boolean {
		listener(binding, value, itemInfo)
		return true
	}
}
