/*
 * Wraps an item action as a click listener, fixing its binding, value and item info when built.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EpisodeClickListener(
    private val action: (binding: ViewDataBinding, item: Any?, itemPresenter: ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    /**
     * The clicked view is ignored; only the captured arguments reach the action.
     */
    override fun onClick(view: View?) = action(binding, value, itemInfo)
}
