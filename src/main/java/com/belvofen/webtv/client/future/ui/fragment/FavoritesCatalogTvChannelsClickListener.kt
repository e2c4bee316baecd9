/*
 * Adapts a stored action to View.OnClickListener, calling it with the captured binding, value and
 * item info on every click.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class FavoritesCatalogTvChannelsClickListener(
    private val action: (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    /**
     * The clicked view v is not passed on.
     */
    override fun onClick(v: View?) =
        action(binding, value, itemInfo)
}
