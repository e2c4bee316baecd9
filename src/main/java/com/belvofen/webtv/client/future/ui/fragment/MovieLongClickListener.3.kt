/*
 * Adapts a three-argument handler to a long-click listener, passing the binding, value and item
 * info fixed at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import kotlin.jvm.functions.Function3

class MovieLongClickListener(
    private val handler: Function3<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Unit>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        handler(binding, value, itemInfo)
        // Returning true consumes the long press, so releasing it does not also trigger a click.
        return true
    }
}
