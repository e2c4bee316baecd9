/*
 * Adapts a three-argument handler to a long press, supplying the binding, value and ItemInfo
 * captured at construction.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class CatalogCategoryLongClickListener<T>(
	private val function: Function3<ViewDataBinding, @JvmSuppressWildcards T, ItemInfo, Unit>,
	private val binding: ViewDataBinding,
	private val value: T?,
	private val itemInfo: ItemInfo
) : View.OnLongClickListener {
	override fun onLongClick(v: View): Boolean {
		function.invoke(binding, value as T, itemInfo)
		// True consumes the long press, keeping the view from also firing its click listener.
		return true
	}

}
