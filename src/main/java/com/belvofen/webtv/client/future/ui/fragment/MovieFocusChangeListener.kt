/*
 * Forwards a view's focus changes to a four-argument callback, along with the binding, item value
 * and item info captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import kotlin.jvm.functions.Function4

class MovieFocusChangeListener(
    private val function: Function4<ViewDataBinding, Any, ItemPresenter.ItemInfo, Boolean, Unit>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // Runs both when focus is gained and when it is lost; hasFocus tells the callback which
        // happened.
        function.invoke(binding, value, itemInfo, hasFocus)
    }
}
