/*
 * Turns a view click into a call of the function stored as a map entry's value, passing the
 * binding, value and item info captured when the listener was built.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EntryClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        (entry.value as ((binding: ViewDataBinding, value: Any?, itemInfo: ItemPresenter.ItemInfo) -> Unit))
            .invoke(binding, value, itemInfo)
    }
}
