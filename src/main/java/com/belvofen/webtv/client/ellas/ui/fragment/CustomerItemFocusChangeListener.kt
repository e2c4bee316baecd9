/*
 * Relays focus changes of an item view to a four-argument callback with the captured binding,
 * value and item info plus the new focus state.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import kotlin.jvm.functions.Function4

class CustomerItemFocusChangeListener(
    private val onItemFocus: Function4<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Boolean, Unit>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {
	override fun onFocusChange(view: View, hasFocus: Boolean) {
		// Runs on both gaining and losing focus, and hasFocus tells the two apart.
		onItemFocus.invoke(binding, value, itemInfo, hasFocus)
	}
}
