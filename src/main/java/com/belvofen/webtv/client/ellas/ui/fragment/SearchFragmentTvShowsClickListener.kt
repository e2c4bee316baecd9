/*
 * Forwards a click to the function stored as a map entry's value, passing the binding, value and
 * item info captured at construction.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class SearchFragmentTvShowsClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {

    /**
     * A value that isn't a three-argument function fails this cast on click.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        (entry.value as (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Any?)(binding, value, itemInfo)
    }
}
