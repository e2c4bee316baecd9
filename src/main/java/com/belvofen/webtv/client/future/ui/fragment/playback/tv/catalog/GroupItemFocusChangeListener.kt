/*
 * Forwards every focus change of a view to a typed action, along with the binding, value and item
 * info captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class GroupItemFocusChangeListener(
    private val action: (
        binding: ViewDataBinding,
        value: Any,
        itemInfo: ItemPresenter.ItemInfo,
        hasFocus: Boolean
    ) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // hasFocus is passed through, so the action handles both gaining and losing focus.
        action.invoke(binding, value, itemInfo, hasFocus)
    }
}
