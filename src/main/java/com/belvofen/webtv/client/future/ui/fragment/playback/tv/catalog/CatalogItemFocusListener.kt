/*
 * Forwards every focus change of the view to a four-argument action, along with the captured
 * binding, value and item info.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class CatalogItemFocusListener<out T>(
    private val action: Function4<ViewDataBinding, T, ItemPresenter.ItemInfo, Boolean, Unit>,
    private val binding: ViewDataBinding,
    private val value: T,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // The action runs both when focus is gained and when it is lost, so it must check hasFocus
        // to tell them apart.
        action(binding, value, itemInfo, hasFocus)
    }
}
