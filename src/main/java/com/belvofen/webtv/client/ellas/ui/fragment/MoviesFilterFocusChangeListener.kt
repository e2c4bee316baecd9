/*
 * Adapts a stored callback to View.OnFocusChangeListener, passing the binding, value and itemInfo
 * fixed at construction together with the hasFocus flag from each focus event; the view argument
 * itself is ignored.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class MoviesFilterFocusChangeListener(private val function: (ViewDataBinding, Any?, ItemPresenter.ItemInfo, Boolean) -> Unit, private val binding: ViewDataBinding, private val value: Any?, private val itemInfo: ItemPresenter.ItemInfo) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        function.invoke(binding, value, itemInfo, hasFocus)
    }
}
