/*
 * Runs the function stored as a map entry's value when the view is clicked, passing the binding,
 * value and item info captured at construction; the key is unused.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EntryClickListener(
    private val entry: Map.Entry<Any?, Any?>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    /**
     * entry.value must be such a three-argument function, or the cast throws on click.
     */
    override fun onClick(v: View) {
        (entry.value as Function3<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Unit>)(
            binding,
            value,
            itemInfo
        )
    }
}
