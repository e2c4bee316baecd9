/*
 * Forwards focus changes to a callback along with the binding, value and item info captured when
 * the listener was created, plus whether the view gained or lost focus.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class RowPresenterFocusChangeListener(
    private val callback: (ViewDataBinding, Any?, ItemPresenter.ItemInfo, Boolean) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        callback(binding, value, itemInfo, hasFocus)
    }
}
