/*
 * Runs the function stored as the value of a map entry when the view is clicked, passing the
 * captured binding, value and item info. The entry's key is not used.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

import android.view.View
import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class BindingEntryClickListener<T1, T2>(
    private val entry: Map.Entry<T1, T2>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    /**
     * The entry's value must be a three-argument function; any other value fails this cast at
     * click time.
     */
    override fun onClick(view: View) {
        (entry.value as (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit)(binding, value, itemInfo)
    }
}
