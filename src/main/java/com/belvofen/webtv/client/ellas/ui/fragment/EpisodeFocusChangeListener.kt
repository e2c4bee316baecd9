/*
 * Wraps a four-argument item action as a focus-change listener, passing the captured binding,
 * value and item info plus the new focus state.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EpisodeFocusChangeListener(
    private val action: (binding: ViewDataBinding, item: Any?, itemPresenter: ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {
    /**
     * Runs both when focus is gained and when it is lost; hasFocus tells which.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) =
        action(binding, value, itemInfo, hasFocus)
}
