/*
 * Forwards focus changes on a row view to a four-argument action, passing the binding, value and
 * item info captured at construction along with the new focus state.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class TvShowsRowFocusListener(
    private val action: (binding: ViewDataBinding, value: Any?, itemInfo: ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // The view argument is dropped, so the action tells gaining focus from losing it only
        // through hasFocus.
        action.invoke(binding, value, itemInfo, hasFocus)
    }
}
