/*
 * Turns a view click into a call of the given handler with the binding, data and item info fixed
 * at construction; the clicked view itself is ignored.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ItemClickListener(
    private val handler: (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit,
    private val dataBinding: ViewDataBinding,
    private val data: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
): View.OnClickListener {
    override fun onClick(v: View?) {
        handler(dataBinding, data, itemInfo)
    }
}
