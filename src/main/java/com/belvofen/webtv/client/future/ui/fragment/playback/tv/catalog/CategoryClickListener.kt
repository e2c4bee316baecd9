/*
 * Turns a View click into one call of the stored three-argument function, passing the binding,
 * value and item info fixed when the listener was built.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class CategoryClickListener(
    private val function: (Any, Any, Any) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemInfo,
) : View.OnClickListener {
    override fun onClick(view: View) {
        function.invoke(binding, value, itemInfo)
    }
}
