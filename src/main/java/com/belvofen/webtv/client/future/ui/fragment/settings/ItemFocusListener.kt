/*
 * Forwards focus changes on a settings item view to a stored action, along with the binding, value
 * and item info captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import kotlin.jvm.functions.Function4

class ItemFocusListener(
    private val action: Function4<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Boolean, Any?>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // Runs on both gaining and losing focus; hasFocus tells the action which.
        action.invoke(binding, value, itemInfo, hasFocus)
    }
}
