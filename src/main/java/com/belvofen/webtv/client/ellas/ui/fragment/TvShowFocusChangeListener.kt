/*
 * Wraps a four-argument callback as a focus listener, passing the stored binding, item value and
 * item info along with the focus state.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import kotlin.jvm.functions.Function4

class TvShowFocusChangeListener(
    private val function: Function4<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Boolean, Unit>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // The callback runs on both gaining and losing focus, so it must check hasFocus itself.
        function(binding, value, itemInfo, hasFocus)
    }
}
