/*
 * Runs one fixed three-argument action on each click of the view, passing it the binding, value
 * and item info captured at construction, with no lookup or cast.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class CatalogItemClickListener<out T>(
    private val action: Function3<ViewDataBinding, T, ItemPresenter.ItemInfo, Unit>,
    private val binding: ViewDataBinding,
    private val value: T,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    override fun onClick(view: View) {
        action(binding, value, itemInfo)
    }
}
