/*
 * On a long press, runs a three-argument callback read from a map entry's value, passing the row's
 * binding, its bound value and its item info.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class EntryLongClickListener(private val entry: Map.Entry<Any?, Any?>,
                             private val binding: ViewDataBinding,
                             private val value: Any?,
                             private val itemInfo: ItemInfo?) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        // The entry's value holds the callback to run
        val listener = entry.value as Function3<ViewDataBinding, Any?, ItemInfo?, Unit>
        listener.invoke(binding, value, itemInfo)
        // Returning true marks the long press as consumed, so Android does not also deliver an
        // ordinary click for the same press.
        return true
    }
}
