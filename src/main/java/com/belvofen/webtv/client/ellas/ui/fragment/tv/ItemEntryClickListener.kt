/*
 * On a click, runs the callback stored as a map entry's value. It passes that callback the
 * binding, value and item info captured when the listener was built.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ItemEntryClickListener(
    private val entry: Map.Entry<Any?, Any?>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {

    /**
     * The entry's key is never read. A value that is not a three-argument function fails with a
     * cast error only when the view is clicked.
     */
    override fun onClick(view: View) {
        // The entry's value holds the callback to run
        (entry.value as (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit)
            .invoke(binding, value, itemInfo)
    }
}
