/*
 * Sends each focus change on an item view to the supplied action, together with the item's
 * captured binding, value and info.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EpisodesFocusChangeListener(
    val action: (ViewDataBinding, Any?, ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit,
    val binding: ViewDataBinding,
    val value: Any?,
    val itemInfo: ItemPresenter.ItemInfo,
) : View.OnFocusChangeListener {
    /**
     * Runs on both gaining and losing focus; hasFocus tells the action which, and the view
     * argument is not passed on.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        action(binding, value, itemInfo, hasFocus)
    }
}
