/*
 * Wraps a stored callback as a click listener; the binding, value and item info are fixed at
 * construction and passed unchanged to the callback on every click.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class CategoryClickListener(
    private val function: (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnClickListener {
    override fun onClick(view: View) {
        function(binding, value, itemInfo)
    }
}
