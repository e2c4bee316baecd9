/*
 * Adapts a stored callback to View.OnLongClickListener with binding, value and itemInfo fixed at
 * construction, and always returns true so every long press counts as handled and no click follows
 * it.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class MoviesFilterLongClickListener(private val function: (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit, private val binding: ViewDataBinding, private val value: Any?, private val itemInfo: ItemPresenter.ItemInfo) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        function.invoke(binding, value, itemInfo)
        return true
    }
}
