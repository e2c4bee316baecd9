/*
 * Each click runs the function stored as a map entry's value, with the captured binding as
 * receiver and the captured value and item info as arguments.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class TvShowsItemClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnClickListener {

    /**
     * At runtime the cast checks only that the entry value is a three-argument function.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View?) {
        (entry.value as ViewDataBinding.(value: Any?, info: ItemPresenter.ItemInfo) -> Unit)
            .invoke(binding, value, itemInfo)
    }
}
