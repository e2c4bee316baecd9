/*
 * Wraps a three-argument lambda as a View.OnLongClickListener whose arguments are the binding,
 * value and item info captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class CatalogGenreLongClickListener(
        private val action: (binding: ViewDataBinding, value: Any?, itemInfo: ItemPresenter.ItemInfo) -> Unit,
        private val binding: ViewDataBinding,
        private val value: Any?,
        private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        action(binding, value, itemInfo)
        // The long press is always reported as consumed, whatever the lambda did, so no click
        // follows it on release.
        return true
    }

}
