/*
 * Handles a click by reading a handler out of a map entry and calling it with the captured
 * binding, value and ItemInfo, so one listener type serves whichever handler the entry holds.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class CatalogCategoryEntryClickListener<T>(
	private val entry: Map.Entry<*, *>,
	private val binding: ViewDataBinding,
	private val value: T?,
	private val itemInfo: ItemInfo
) : View.OnClickListener {
	/**
	 * The handler is looked up on each click, and an entry value that is not a Function3 fails
	 * only then, with a ClassCastException.
	 */
	override fun onClick(view: View) {
		// The entry's value holds the handler to call
		(entry.value as Function3<ViewDataBinding, @JvmSuppressWildcards Any?, ItemInfo, Unit>).invoke(
			binding,
			value,
			itemInfo
		)
	}
}
