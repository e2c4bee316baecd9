/*
 * Turns a view's focus change into a callback call with the binding, item and item info captured
 * at construction plus the new focus state.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class MoviesRowPresenterFocusChangeListener(
    private val callback: (binding: ViewDataBinding, item: Any?, info: ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {
    /**
     * v is unused; hasFocus is passed through unchanged.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        callback.invoke(binding, value, itemInfo, hasFocus)
    }
}
