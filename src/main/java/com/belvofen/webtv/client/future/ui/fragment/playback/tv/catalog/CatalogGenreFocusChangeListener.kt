/*
 * Forwards focus changes to a four-argument lambda, giving it the binding, value and item info
 * fixed at construction plus the new focus state.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class CatalogGenreFocusChangeListener(
        private val action: (binding: ViewDataBinding, value: Any?, itemInfo: ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit,
        private val binding: ViewDataBinding,
        private val value: Any?,
        private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {

    /**
     * Fires on both gaining and losing focus; hasFocus tells the lambda which one happened.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) = action(binding, value, itemInfo, hasFocus)

}
