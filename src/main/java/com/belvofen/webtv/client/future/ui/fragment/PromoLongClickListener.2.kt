/*
 * Adapts a three-argument handler into a long-click listener, passing the stored binding, value
 * and item info; the view is ignored.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class PromoLongClickListener(
        private val handler: Function3<Any?, Any?, Any?, Unit>,
        private val binding: ViewDataBinding,
        private val value: Any?,
        private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {

    override fun onLongClick(view: View?): Boolean {
        handler(binding, value, itemInfo)
        // True consumes the event, suppressing the follow-up regular click.
        return true
    }
}
