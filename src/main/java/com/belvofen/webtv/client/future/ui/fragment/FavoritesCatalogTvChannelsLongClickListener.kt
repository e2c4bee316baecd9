/*
 * Adapts a stored action to View.OnLongClickListener, passing it the captured binding, value and
 * item info.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class FavoritesCatalogTvChannelsLongClickListener(
    private val action: (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    /**
     * Returns true after the action runs, so the long click counts as consumed.
     */
    override fun onLongClick(v: View?) =
        true.also { action(binding, value, itemInfo) }
}
