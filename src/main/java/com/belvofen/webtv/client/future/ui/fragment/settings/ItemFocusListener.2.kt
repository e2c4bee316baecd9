/*
 * Forwards focus changes on a view to a stored four-argument handler, along with the binding,
 * value and item info captured when the listener was built.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ItemFocusListener(
    private val handler: Function4<ViewDataBinding?, Any?, ItemPresenter.ItemInfo?, Boolean, Unit>,
    private val binding: ViewDataBinding?,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo?
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // hasFocus is passed as the last argument, so one handler covers both gaining and losing
        // focus.
        handler.invoke(binding, value, itemInfo, hasFocus)
    }
}
