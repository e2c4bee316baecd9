/*
 * Forwards every focus change of a view to a function, adding the new focus state to the binding,
 * value and item info fixed at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import kotlin.jvm.functions.Function4

class TvShowsFocusListener<T : ViewDataBinding, VM : Any>(
    private val function: Function4<T, VM, ItemPresenter.ItemInfo, Boolean, Unit>,
    private val binding: T,
    private val value: VM,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // Runs both when focus is gained and when it is lost; hasFocus tells the callback which.
        function.invoke(binding, value, itemInfo, hasFocus)
    }

}
