/*
 * Adapts a stored three-argument callback to a view click listener, calling it with the binding,
 * value and item info captured at construction; the clicked view is ignored.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import kotlin.jvm.functions.Function3

class RadioClickListener(
    private val function: Function3<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Unit>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {

    override fun onClick(p0: View?) {
        function(binding, value, itemInfo)
    }
}
