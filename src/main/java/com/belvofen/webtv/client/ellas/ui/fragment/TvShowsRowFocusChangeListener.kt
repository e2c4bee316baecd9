/*
 * View.OnFocusChangeListener that passes a fixed binding, item and ItemInfo, together with the new
 * focus state, to the callback each time focus changes, ignoring which view changed.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class TvShowsRowFocusChangeListener(
    private val callback: (ViewDataBinding, Any?, ItemPresenter.ItemInfo, Boolean) -> Unit?,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        callback.invoke(binding, value, itemInfo, hasFocus)
    }
}
