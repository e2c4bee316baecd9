/*
 * Click listener that runs the callback held as the value of a map entry, passing arguments
 * captured at construction; the entry's key is never read.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class SeasonEntryClickListener(
	private val entry: Map.Entry<Any?, (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit>,
	private val binding: ViewDataBinding,
	private val value: Any?,
	private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
	override fun onClick(view: View) = entry.value.invoke(
		binding,
		value,
		itemInfo
	)
}
