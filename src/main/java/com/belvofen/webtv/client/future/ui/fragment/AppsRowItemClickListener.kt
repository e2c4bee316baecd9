/*
 * Adapts a three-argument callback to View.OnClickListener, with the binding, value and item info
 * fixed at construction; the clicked view is ignored.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class AppsRowItemClickListener<B : ViewDataBinding, V, I : ItemPresenter.ItemInfo>(
    private val listener: (B, V, I) -> Unit,
    private val binding: B,
    private val value: V,
    private val itemInfo: I
) : View.OnClickListener {
    override fun onClick(v: View) {
        listener.invoke(binding, value, itemInfo)
    }
}
