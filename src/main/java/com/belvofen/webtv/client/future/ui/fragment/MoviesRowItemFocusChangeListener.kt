/*
 * Focus listener that passes each focus change and its hasFocus flag to the stored callback,
 * together with the binding, item and item info captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class MoviesRowItemFocusChangeListener(
    private val listener: (ViewDataBinding, Any, ItemPresenter.ItemInfo, Boolean) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {
	override fun onFocusChange(view: View, hasFocus: Boolean) {
		listener(binding, value, itemInfo, hasFocus)
	}
}
