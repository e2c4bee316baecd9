/*
 * Turns a long press into a call to a three-argument callback with the binding, value and item
 * info captured at construction.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import kotlin.jvm.functions.Function3

class CustomerItemLongClickListener(
    private val onItemClick: Function3<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Unit>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
	override fun onLongClick(view: View): Boolean {
		onItemClick.invoke(binding, value, itemInfo)
		// True marks the long press as handled, so no regular click follows on release.
		return true
	}
}
