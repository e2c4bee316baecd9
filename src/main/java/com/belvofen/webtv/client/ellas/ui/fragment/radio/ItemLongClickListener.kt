/*
 * Turns a three-argument callback into a View long-click listener that passes on the binding,
 * value and item info fixed at construction.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import kotlin.jvm.functions.Function3

internal class ItemLongClickListener(
    private val function: Function3<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Unit>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnLongClickListener
{

    override fun onLongClick(v: View?): Boolean {
        function.invoke(binding, value, itemInfo)
        // Returning true consumes the long press, so no ordinary click follows it.
        return true
    }
}
