/*
 * Turns focus changes on a list item view into calls of a four-argument handler, forwarding the
 * captured binding, value and item info along with the new focus state.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import kotlin.jvm.functions.Function4

class SubtitlesListItemFocusChangeFunction(
    private val function: Function4<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Boolean, Unit>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // hasFocus is true on gaining focus and false on losing it, so the handler runs for both
        // transitions.
        function.invoke(binding, value, itemInfo, hasFocus)
    }
}
