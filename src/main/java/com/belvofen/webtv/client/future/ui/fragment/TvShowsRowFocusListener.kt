/*
 * Forwards each focus change of a view to the block, along with the binding, value and item info
 * captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class TvShowsRowFocusListener(val block: (ViewDataBinding, Any?, ItemPresenter.ItemInfo?, Boolean) -> Unit, private val binding: ViewDataBinding, private val value: Any?, private val itemInfo: ItemPresenter.ItemInfo?) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Runs both when focus is gained and when it is lost; hasFocus tells the block which.
        block(binding, value, itemInfo, hasFocus)
    }
}
