/*
 * Turns a four-argument callback into a View focus-change listener that passes the binding, value
 * and item info fixed at construction, plus the new focus state.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import kotlin.jvm.functions.Function4

internal class ItemFocusChangeListener(
    private val function: Function4<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Boolean, Unit>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnFocusChangeListener
{

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // Runs on both gaining and losing focus; hasFocus tells them apart.
        function.invoke(binding, value, itemInfo, hasFocus)
    }
}
