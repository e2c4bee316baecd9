/*
 * Forwards every focus change of a view to a stored function, passing the captured binding, value
 * and item info plus the new focus state.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EpisodesFilterFocusListener(
    private val function: kotlin.Function4<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Boolean, Unit>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // Runs both when the view gains and when it loses focus, so the callback must check
        // hasFocus.
        function(binding, value, itemInfo, hasFocus)
    }
}
