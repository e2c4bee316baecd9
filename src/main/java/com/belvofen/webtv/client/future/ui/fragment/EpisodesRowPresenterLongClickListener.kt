/*
 * Long-click listener that passes the binding, value and itemInfo captured at construction to the
 * callback, ignoring the pressed view, and always returns true to consume the long press.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EpisodesRowPresenterLongClickListener(
    private val listener: (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        listener(binding, value, itemInfo)
        return true
    }
}
