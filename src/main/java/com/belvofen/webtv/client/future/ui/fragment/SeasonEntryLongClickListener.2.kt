/*
 * Long-click listener that runs a map entry's callback with arguments fixed at construction,
 * ignoring the entry key and the pressed view.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class SeasonEntryLongClickListener(
	private val entry: Map.Entry<Any?, (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit>,
	private val binding: ViewDataBinding,
	private val value: Any?,
	private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
	override fun onLongClick(view: View): Boolean {
		entry.value.invoke(
			binding,
			value,
			itemInfo
		)
		// Returning true marks the long press as consumed.
		return true
	}
}
