/*
 * Runs the given action with the captured binding, value and item info when the item view is
 * long-pressed.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class PresenterLongClickListener(
    private val action: (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        action.invoke(binding, value, itemInfo)
        // True consumes the event, so no ordinary click follows the long press.
        return true
    }
}
