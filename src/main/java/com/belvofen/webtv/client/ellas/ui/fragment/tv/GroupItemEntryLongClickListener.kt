/*
 * Long-click listener that runs a map entry's value as the action with the captured binding, value
 * and item info.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class GroupItemEntryLongClickListener(
	private val entry: Map.Entry<*, *>,
	private val binding: ViewDataBinding,
	private val value: Any?,
	private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnLongClickListener {
	override fun onLongClick(view: View): Boolean {
		(entry.value as (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit)(binding, value, itemInfo)
		// Returning true marks the long press as handled, so no click follows when it is released.
		return true
	}
}
