/*
 * Forwards focus changes to a callback along with the binding, value and item info captured when
 * the listener was built.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class SeasonDetailsItemFocusChangeListener(
    private val action: (ViewDataBinding, Any?, ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnFocusChangeListener{

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // Fires on both gaining and losing focus; hasFocus tells the two apart.
        action(binding, value, itemInfo, hasFocus)
    }
}
