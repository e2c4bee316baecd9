/*
 * Turns a view click into a call to a Kotlin callback, supplying the binding, bound value and item
 * info fixed when the listener was created.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import kotlin.jvm.functions.Function3

class CustomerItemClickListener(
    private val onItemClick: Function3<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Unit>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
	override fun onClick(view: View) {
		// The clicked view itself is not passed on.
		onItemClick.invoke(binding, value, itemInfo)
	}
}
