/*
 * Long-click listener that runs a captured callback with the binding, item and info it was given
 * at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ChannelsRowLongClickListener(private val block: (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit, private val binding: ViewDataBinding, private val item: Any?, private val info: ItemPresenter.ItemInfo) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        block.invoke(binding, item, info)
        // Reporting the long click as handled stops Android from also firing the view's ordinary
        // click listener.
        return true
    }
}
