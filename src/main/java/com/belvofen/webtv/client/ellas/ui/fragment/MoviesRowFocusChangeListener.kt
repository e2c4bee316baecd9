/*
 * Focus listener that passes the new focus state to a callback each time the view gains or loses
 * focus.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class MoviesRowFocusChangeListener(private val callback: (ViewDataBinding, Any?, ItemPresenter.ItemInfo, Boolean) -> Unit,
                                   private val binding: ViewDataBinding,
                                   private val value: Any?,
                                   private val itemInfo: ItemPresenter.ItemInfo): View.OnFocusChangeListener {
    /**
     * The binding, value and item info are fixed at construction; only hasFocus varies between
     * calls.
     */
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        callback(binding, value, itemInfo, hasFocus)
    }
}
