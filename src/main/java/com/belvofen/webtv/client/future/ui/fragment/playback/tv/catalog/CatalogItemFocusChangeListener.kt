/*
 * Forwards each focus change of a view to a stored callback, with the captured binding, value and
 * item info plus whether focus was gained.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class CatalogItemFocusChangeListener<ViewBinding>(private val callback: ((ViewBinding, Any?, ItemPresenter.ItemInfo, Boolean) -> Unit), private val binding: ViewBinding, private val value: Any?, private val itemInfo: ItemPresenter.ItemInfo) : View.OnFocusChangeListener where ViewBinding: ViewDataBinding {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // The view argument is dropped, so the callback identifies the item only through the
        // captured fields.
        callback.invoke(binding, value, itemInfo, hasFocus)
    }
}
