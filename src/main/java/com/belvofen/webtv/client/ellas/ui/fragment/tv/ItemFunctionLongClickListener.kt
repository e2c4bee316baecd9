/*
 * Binds a three-argument function to one item's binding, value and info. A long click invokes it
 * with those captured arguments.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ItemFunctionLongClickListener(
    private val function: (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        function.invoke(binding, value, itemInfo)
        // Always reports the long click as handled, so no normal click follows on release.
        return true
    }
}
