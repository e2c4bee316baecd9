/*
 * Forwards focus changes on an item view to a four-argument function, adding the binding, value
 * and ItemInfo captured at construction.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo
import kotlin.jvm.functions.Function4

class TvShowsFocusChangeListener(
    private val function: Function4<ViewDataBinding, Any?, ItemInfo, Boolean, Unit>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemInfo,
) :
    View.OnFocusChangeListener {
    /**
     * This runs both when the view gains focus and when it loses it, and hasFocus is passed as the
     * function's last argument.
     */
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        function(binding, value, itemInfo, hasFocus)
    }
}
