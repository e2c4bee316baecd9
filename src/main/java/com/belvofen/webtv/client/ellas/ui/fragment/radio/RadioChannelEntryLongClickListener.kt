/*
 * Long-press counterpart of the entry click listener: it takes the action from the map entry's
 * value and calls it with the stored binding, value and item info.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class RadioChannelEntryLongClickListener(
	private val entry: Map.Entry<*, *>,
	private val binding: ViewDataBinding?,
	private val value: Any?,
	private val itemInfo: ItemPresenter.ItemInfo?
) : View.OnLongClickListener {
	override fun onLongClick(view: View?): Boolean {
		// The cast checks only that the value is a function of three arguments, so a wrong value
		// fails here when the view is long-pressed.
		val action = entry.value as (ViewDataBinding?, Any?, ItemPresenter.ItemInfo?) -> Unit
		action.invoke(binding, value, itemInfo)
		// Returning true marks the long press as consumed.
		return true
	}
}
