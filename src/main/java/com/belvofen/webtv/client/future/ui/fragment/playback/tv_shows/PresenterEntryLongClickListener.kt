/*
 * Long-click listener that runs the action held in a class-keyed map entry's value with the
 * binding, value and item info fixed at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class PresenterEntryLongClickListener(
    private val entry: Map.Entry<Class<*>, (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        entry.value.invoke(binding, value, itemInfo)
        // Returning true marks the long press as consumed, so the view does not also perform a
        // normal click.
        return true
    }
}
