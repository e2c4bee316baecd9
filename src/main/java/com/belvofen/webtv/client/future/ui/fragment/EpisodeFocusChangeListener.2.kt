/*
 * Reports focus changes of a bound item to a four-argument callback with the binding, item value
 * and ItemInfo captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EpisodeFocusChangeListener(
    private val callback: Function4<@UnsafeVariance ViewDataBinding?, Any?, ItemPresenter.ItemInfo?, Boolean, Unit>,
    private val binding: ViewDataBinding?,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo?
): View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // Fires on both gaining and losing focus; hasFocus tells the callback which.
        callback.invoke(binding, value, itemInfo, hasFocus)
    }
}
