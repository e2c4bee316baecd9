/*
 * Forwards a click to the callback with the binding, item and ItemInfo captured at construction,
 * ignoring the clicked view, so each bind ties clicks to its own item.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class BoundItemClickListener<T : Any, VDB : ViewDataBinding>(
    private val callback: (binding: VDB, item: T, itemInfo: ItemPresenter.ItemInfo) -> Unit,
    private val binding: VDB,
    private val item: T,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {

    override fun onClick(view: View) {
        callback(binding, item, itemInfo)
    }
}
