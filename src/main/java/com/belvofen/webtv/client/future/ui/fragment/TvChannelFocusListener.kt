/*
 * Passes each focus change, gain or loss, to a stored four-argument function together with the
 * binding, value and item info captured at construction, so one handler can react to both
 * directions.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class TvChannelFocusListener internal constructor(
    private val function: Function4<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Boolean, Unit>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        function(binding, value, itemInfo, hasFocus)
    }
}
