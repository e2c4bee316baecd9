/*
 * Forwards a click to the handler held as a map entry's value, with the binding, data and item
 * info fixed when the listener was built.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EntryClickListener(
    private val entry: Map.Entry<*, *>,
    private val dataBinding: ViewDataBinding,
    private val data: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
): View.OnClickListener {
    override fun onClick(v: View?) {
        // A value that is not a three-argument function throws ClassCastException here, when the
        // view is clicked.
        entry.value.let { it as (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit }
            .invoke(dataBinding, data, itemInfo)
    }
}
