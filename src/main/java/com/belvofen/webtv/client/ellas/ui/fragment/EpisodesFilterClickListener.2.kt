/*
 * Wraps the callback stored as a map entry's value as a click listener, passing it the binding,
 * value and item info captured at construction.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EpisodesFilterClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    /**
     * The entry's value must be a function; if it is not, the cast throws on each click.
     */
    override fun onClick(view: View?) {
        (entry.value as kotlin.Function3<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Unit>)(binding, value, itemInfo)
    }
}
