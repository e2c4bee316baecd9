/*
 * Turns a map entry whose value is a three-argument handler into a click listener that passes the
 * captured binding, item value and item info on every click.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import kotlin.jvm.functions.Function3

class SubtitlesListItemClickEntry(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    /**
     * The entry value is cast on each click, so a value that is not a function throws
     * ClassCastException only when clicked.
     */
    override fun onClick(v: View) {
        (entry.value as Function3<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Unit>).invoke(
            binding,
            value,
            itemInfo
        )
    }
}
