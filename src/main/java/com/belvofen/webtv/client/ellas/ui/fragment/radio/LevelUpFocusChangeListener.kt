/*
 * Turns a stored four-argument callback into a focus listener, passing along the binding, value
 * and item info it captured when it was built.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import kotlin.jvm.functions.Function4

class LevelUpFocusChangeListener(
    private val function: Function4<ViewDataBinding?, Any?, ItemPresenter.ItemInfo, Boolean, Unit>,
    private val binding: ViewDataBinding?,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // This runs on both gaining and losing focus, and hasFocus goes in as the fourth argument
        // so the callback can tell the two apart.
        function(binding, value, itemInfo, hasFocus)
    }
}
