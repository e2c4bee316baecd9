/*
 * Adapts a three-argument function to a view click listener, capturing the binding, item value and
 * item info when built so each click passes those same objects.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class RadioChannelClickListener(
	private val action: (ViewDataBinding?, Any?, ItemPresenter.ItemInfo?) -> Unit,
	private val binding: ViewDataBinding?,
	private val value: Any?,
	private val itemInfo: ItemPresenter.ItemInfo?
) : View.OnClickListener {
	/**
	 * The clicked view argument is ignored, so one listener instance always reports the item it
	 * was built for.
	 */
	override fun onClick(view: View?) {
		action.invoke(binding, value, itemInfo)
	}
}
