/*
 * Click listener that forwards a click to the callback with the binding, value and itemInfo
 * captured at construction; the clicked view is ignored.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EpisodesRowPresenterClickListener(
    private val listener: (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    override fun onClick(v: View) = listener(binding, value, itemInfo)
}
