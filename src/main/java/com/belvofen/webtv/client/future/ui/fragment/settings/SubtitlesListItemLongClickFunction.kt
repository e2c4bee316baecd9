/*
 * Wraps a three-argument handler, held directly rather than in a map entry, as a long-click
 * listener that passes the captured binding, value and item info.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import kotlin.jvm.functions.Function3

class SubtitlesListItemLongClickFunction(
    private val function: Function3<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Unit>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        // The handler returns Unit, so it cannot decide consumption; the listener reports every
        // long press as handled.
        function.invoke(binding, value, itemInfo)
        return true
    }
}
