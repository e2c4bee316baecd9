/*
 * Forwards focus changes to a callback together with the binding, item value and item info fixed
 * at construction.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.recordings

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ScheduledFocusListener(
    private val function: (ViewDataBinding, Any, ItemPresenter.ItemInfo, Boolean) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // Called both on gaining and on losing focus, and hasFocus tells which.
        function(binding, value, itemInfo, hasFocus)
    }
}
