/*
 * Passes Android focus changes to a stored four-argument callback, along with the binding, item
 * value and item info captured when the listener was built.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import kotlin.jvm.functions.Function4

class EpisodeFocusChangeListener(
    private val onItemFocusChange: Function4<ViewDataBinding, Any, ItemPresenter.ItemInfo, Boolean, Unit>,
    private val viewDataBinding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // The view v is ignored, and hasFocus is forwarded, so one handler deals with both gaining
        // and losing focus.
        onItemFocusChange.invoke(viewDataBinding, value, itemInfo, hasFocus)
    }
}
