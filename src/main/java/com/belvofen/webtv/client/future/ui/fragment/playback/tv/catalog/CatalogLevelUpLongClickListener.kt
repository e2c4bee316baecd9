/*
 * Long-click listener that forwards a binding, value and item info, fixed at construction, to a
 * three-argument callback.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class CatalogLevelUpLongClickListener(
    private val action: (
            binding: ViewDataBinding,
            value: Any?,
            itemInfo: ItemPresenter.ItemInfo
    ) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {

    override fun onLongClick(view: View?): Boolean {
        action(binding, value, itemInfo)
        // Always reports the long press as handled, so the view skips the normal click that would
        // otherwise follow on release.
        return true
    }
}
