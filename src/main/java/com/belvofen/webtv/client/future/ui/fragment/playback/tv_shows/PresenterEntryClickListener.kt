/*
 * Click listener that runs the action stored as the value of a class-keyed map entry, passing the
 * captured binding, value and item info; the entry's key and the clicked view are unused.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class PresenterEntryClickListener(
    private val entry: Map.Entry<Class<*>, (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {

    override fun onClick(v: View) {
        entry.value.invoke(binding, value, itemInfo)
    }
}
