/*
 * Adapts a three-argument handler into a view click listener, passing the stored binding, value
 * and item info on every click while ignoring the clicked view.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class PromoClickListener(
        private val handler: Function3<Any?, Any?, Any?, Unit>,
        private val binding: ViewDataBinding,
        private val value: Any?,
        private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {

    override fun onClick(view: View?) {
        handler(binding, value, itemInfo)
    }
}
