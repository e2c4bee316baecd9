/*
 * Adapts a three-argument callback into a click listener by fixing its binding, item value and
 * item info when the listener is built.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.recordings

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ScheduledClickListener(
    private val function: Function3<ViewDataBinding, Any, ItemPresenter.ItemInfo, Unit>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnClickListener {
    override fun onClick(view: View) {
        function(binding, value, itemInfo)
    }
}
