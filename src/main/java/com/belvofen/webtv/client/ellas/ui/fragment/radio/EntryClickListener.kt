/*
 * Click listener whose callback is a map entry's value, which is cast and invoked with the
 * captured binding, value and item info on each click.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EntryClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // A value that is not a Function3 throws ClassCastException here, when clicked, not when
        // the listener is built.
        val function = entry.value as Function3<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Unit>
        function(binding, value, itemInfo)
    }
}
