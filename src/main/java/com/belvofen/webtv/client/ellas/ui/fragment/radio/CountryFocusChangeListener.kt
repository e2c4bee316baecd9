/*
 * Forwards a view's focus changes to a stored callback with the binding, value and item info
 * captured at construction.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class CountryFocusChangeListener(
    private val function: Function4<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Boolean, Unit>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // The callback runs both when focus is gained and when it is lost; hasFocus tells the two
        // apart.
        function(binding, value, itemInfo, hasFocus)
    }
}
