/*
 * Long-click counterpart of the entry click listener, pulling its three-argument handler from the
 * map entry's value at click time and passing the captured binding, value and ItemInfo.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class CatalogCategoryEntryLongClickListener<T>(
	private val entry: Map.Entry<*, *>,
	private val binding: ViewDataBinding,
	private val value: T?,
	private val itemInfo: ItemInfo
) : View.OnLongClickListener {
	override fun onLongClick(v: View): Boolean {
		// The entry's value holds the handler to call
		(entry.value as Function3<ViewDataBinding, @JvmSuppressWildcards Any?, ItemInfo, Unit>).invoke(
			binding,
			value,
			itemInfo
		)
		// Returning true consumes the long press, so the view does not also deliver a normal click
		// for the same touch.
		return true
	}
}
