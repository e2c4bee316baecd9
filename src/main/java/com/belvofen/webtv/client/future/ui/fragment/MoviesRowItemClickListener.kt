/*
 * Click listener that forwards each click to the stored callback with the binding, item and item
 * info captured at construction, ignoring the clicked view.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class MoviesRowItemClickListener(
	private val listener: (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit,
	private val binding: ViewDataBinding,
	private val value: Any,
	private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
	override fun onClick(view: View) {
		listener(binding, value, itemInfo)
	}
}
