/*
 * Turns a map entry whose value holds a three-argument action into a click listener that runs it
 * with the stored binding, value and item info.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class RadioChannelEntryClickListener(
	private val entry: Map.Entry<*, *>,
	private val binding: ViewDataBinding?,
	private val value: Any?,
	private val itemInfo: ItemPresenter.ItemInfo?
) : View.OnClickListener {
	override fun onClick(view: View?) {
		// Only the value is read, never the key; a value that is not such a function makes this
		// cast throw on the click.
		val action = entry.value as (ViewDataBinding?, Any?, ItemPresenter.ItemInfo?) -> Unit
		action.invoke(binding, value, itemInfo)
	}
}
