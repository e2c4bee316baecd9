/*
 * Adapts a stored three-argument action to a click listener: it calls the action with the binding,
 * value and item info captured at construction and ignores the clicked view.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class GroupItemClickListener(
	private val action: (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit,
	private val binding: ViewDataBinding,
	private val value: Any?,
	private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnClickListener {
	override fun onClick(view: View) {
		action(binding, value, itemInfo)
	}
}
