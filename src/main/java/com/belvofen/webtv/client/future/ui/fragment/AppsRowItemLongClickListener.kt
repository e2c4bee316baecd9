/*
 * Adapts a three-argument callback to View.OnLongClickListener, with the binding, value and item
 * info fixed at construction; it always returns true, consuming the long click.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class AppsRowItemLongClickListener<B : ViewDataBinding, V, I : ItemPresenter.ItemInfo>(
    private val listener: (B, V, I) -> Unit,
    private val binding: B,
    private val value: V,
    private val itemInfo: I
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        listener.invoke(binding, value, itemInfo)
        return true
    }
}
