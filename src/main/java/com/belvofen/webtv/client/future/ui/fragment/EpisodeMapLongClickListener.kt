/*
 * The long-press counterpart of the map-entry click listener calls the entry's callback with the
 * binding, value and item info it captured.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import kotlin.jvm.functions.Function3

class EpisodeMapLongClickListener(
    private val entry: Map.Entry<Int, Function3<ViewDataBinding, Any, ItemPresenter.ItemInfo, Unit>>,
    private val viewDataBinding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        // The entry's Int key is never read here.
        val action = entry.value
        action.invoke(viewDataBinding, value, itemInfo)
        // This always reports the long press as handled, so the callback has no way to decline it.
        return true
    }
}
