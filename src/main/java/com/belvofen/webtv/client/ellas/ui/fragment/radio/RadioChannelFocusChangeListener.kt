/*
 * Forwards focus changes to a four-argument function, passing the stored binding, value and item
 * info plus whether the view gained or lost focus.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class RadioChannelFocusChangeListener(
action: (ViewDataBinding?, Any?, ItemPresenter.ItemInfo?, Boolean) -> Unit,
private val binding: ViewDataBinding?,
private val value: Any?,
private val itemInfo: ItemPresenter.ItemInfo?
) : View.OnFocusChangeListener {
	
	/**
	 * The constructor parameter is not a property, so it is kept in this private field.
	 */
	private val _action = action
	override fun onFocusChange(view: View?, hasFocus: Boolean) {
		// Fires on both gaining and losing focus.
		_action.invoke(binding, value, itemInfo, hasFocus)
	}
}
