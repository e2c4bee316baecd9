/*
 * Turns a map entry whose value is a three-argument handler into a View.OnClickListener, capturing
 * the binding, bound value and item info at construction so every click passes that same trio.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class SubtitlesClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    /**
     * A value that is not a three-argument function fails the cast with a ClassCastException only
     * when clicked, not when the listener is built.
     */
    override fun onClick(view: View) {
        // The entry's value is the click handler registered for this view
        @Suppress("UNCHECKED_CAST")
        (entry.value as (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit)(binding, value, itemInfo)
    }
}
