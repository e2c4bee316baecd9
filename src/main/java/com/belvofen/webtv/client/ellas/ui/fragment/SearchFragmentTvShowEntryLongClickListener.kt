/*
 * Long presses run the action stored as a map entry's value, passing it the binding, value and
 * item info fixed at construction, and report the press as handled.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class SearchFragmentTvShowEntryLongClickListener(
        private val entry: Map.Entry<*, *>,
        private val binding: ViewDataBinding,
        private val value: Any?,
        private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {

    override fun onLongClick(view: View?): Boolean {
        @Suppress("UNCHECKED_CAST")
        val action = entry.value
                as (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit
        action(binding, value, itemInfo)
        // Returning true consumes the long press, so the view skips its own long-press handling
        // and no click follows on release.
        return true
    }
}
