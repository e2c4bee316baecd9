/*
 * Relays each focus change on a view to a stored action, adding the gained-or-lost flag to the
 * binding, value and item info fixed at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class FocusListener(
    private val action: (ViewDataBinding?, Any?, ItemPresenter.ItemInfo?, Boolean) -> Unit,
    private val binding: ViewDataBinding?,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo?
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        action(binding, value, itemInfo, hasFocus)
    }
}
