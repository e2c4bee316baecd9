/*
 * Turns a view long click into a call of a stored callback, passing the binding, value and item
 * info captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class CatalogItemLongClickListener<ViewBinding>(private val callback: ((ViewBinding, Any?, ItemPresenter.ItemInfo) -> Unit), private val binding: ViewBinding, private val value: Any?, private val itemInfo: ItemPresenter.ItemInfo) : View.OnLongClickListener where ViewBinding: ViewDataBinding {

    override fun onLongClick(view: View): Boolean {
        callback.invoke(binding, value, itemInfo)
        // Returning true marks the long click as consumed, so Android does not also fire the
        // view's normal click.
        return true
    }
}
