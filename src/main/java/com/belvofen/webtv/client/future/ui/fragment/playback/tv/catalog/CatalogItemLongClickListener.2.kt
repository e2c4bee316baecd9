/*
 * Runs one fixed action on each long click of the view, passing it the binding, value and item
 * info captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class CatalogItemLongClickListener<out T>(
    private val action: Function3<ViewDataBinding, T, ItemPresenter.ItemInfo, Unit>,
    private val binding: ViewDataBinding,
    private val value: T,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        action(binding, value, itemInfo)
        // Always reports the long click as handled.
        return true
    }
}
