/*
 * Adapts a stored three-argument callback to View.OnClickListener: the binding, value and itemInfo
 * are fixed at construction, and onClick ignores the clicked view and passes those stored
 * arguments.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class MoviesFilterClickListener(private val function: (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit, private val binding: ViewDataBinding, private val value: Any?, private val itemInfo: ItemPresenter.ItemInfo) : View.OnClickListener {

    override fun onClick(view: View) {
        function.invoke(binding, value, itemInfo)
    }
}
