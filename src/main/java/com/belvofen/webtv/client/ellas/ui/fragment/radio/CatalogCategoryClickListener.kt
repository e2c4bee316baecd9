/*
 * Adapts a three-argument handler to a view click, passing the binding, item value and ItemInfo
 * captured at construction on every click.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class CatalogCategoryClickListener<T>(
	private val function: Function3<ViewDataBinding, @JvmSuppressWildcards T, ItemInfo, Unit>,
	private val binding: ViewDataBinding,
	private val value: T?,
	private val itemInfo: ItemInfo
) : View.OnClickListener {
	override fun onClick(view: View) {
		// The cast to T is unchecked under erasure, so a null value reaches the handler unchanged.
		function.invoke(binding, value as T, itemInfo)
	}
}
