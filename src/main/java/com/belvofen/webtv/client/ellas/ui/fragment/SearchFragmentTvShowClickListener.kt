/*
 * Forwards a click to a stored three-argument action, passing the binding, value and item info
 * captured at construction instead of the clicked view.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class SearchFragmentTvShowClickListener(
        private val action: (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit,
        private val binding: ViewDataBinding,
        private val value: Any?,
        private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {

    override fun onClick(view: View?) {
        action(binding, value, itemInfo)
    }
}
