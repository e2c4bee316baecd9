/*
 * Adapts a stored three-argument callback to View.OnClickListener, with its arguments fixed at
 * construction.
 */
package com.belvofen.webtv.client.ellas.ui.dialog

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

private class ClickListener(
    private val callback: (ViewDataBinding, Any?, ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemInfo
) : View.OnClickListener {

    /**
     * The clicked view is ignored, so every click passes the same captured objects.
     */
    override fun onClick(view: View) {
        callback(binding, value, itemInfo)
    }
}
