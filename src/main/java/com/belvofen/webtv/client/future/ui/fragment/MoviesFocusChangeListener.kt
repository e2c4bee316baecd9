/*
 * Forwards focus changes to a four-argument callback, passing the captured binding, value and item
 * info ahead of the focus flag.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import kotlin.jvm.functions.Function4

class MoviesFocusChangeListener(
    private val callback: Function4<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Boolean, Unit>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Runs on both gaining and losing focus; hasFocus tells the callback which, and the view
        // argument is not passed on.
        callback(binding, value, itemInfo, hasFocus)
    }
}
