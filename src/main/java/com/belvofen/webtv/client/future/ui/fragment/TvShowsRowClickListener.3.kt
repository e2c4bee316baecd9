/*
 * Adapts a click on a row view into a call to the function stored as a map entry's value, passing
 * the binding, value and item info captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class TvShowsRowClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    /**
     * The entry key is ignored, the clicked view is not passed on, and only the entry value is
     * cast to the three-argument function and invoked.
     */
    override fun onClick(v: View?) {
        (entry.value as ((binding: ViewDataBinding, value: Any?, itemInfo: ItemPresenter.ItemInfo) -> Unit))
            .invoke(binding, value, itemInfo)
    }
}
