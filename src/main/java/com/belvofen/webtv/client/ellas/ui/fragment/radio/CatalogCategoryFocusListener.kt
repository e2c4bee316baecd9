/*
 * Forwards focus changes to a four-argument handler together with the captured binding, value and
 * ItemInfo, so a single handler sees both focus gain and focus loss.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class CatalogCategoryFocusListener<T>(
	private val function: Function4<ViewDataBinding, @JvmSuppressWildcards T, ItemInfo, Boolean, Unit>,
	private val binding: ViewDataBinding,
	private val value: T?,
	private val itemInfo: ItemInfo
) : View.OnFocusChangeListener
{
	override fun onFocusChange(v: View, hasFocus: Boolean) {
		// The hasFocus flag tells the handler which of the two transitions happened.
		function.invoke(binding, value as T, itemInfo, hasFocus)
	}
}
