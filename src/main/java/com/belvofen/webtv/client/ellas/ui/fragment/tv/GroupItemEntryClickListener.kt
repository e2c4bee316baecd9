/*
 * Click listener that runs a map entry's value as the action, passing the binding, value and item
 * info fixed at construction; the entry's key is not used.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class GroupItemEntryClickListener(
	private val entry: Map.Entry<*, *>,
	private val binding: ViewDataBinding,
	private val value: Any?,
	private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnClickListener {
	override fun onClick(view: View) {
		(entry.value as (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit)(binding, value, itemInfo)
	}
}
