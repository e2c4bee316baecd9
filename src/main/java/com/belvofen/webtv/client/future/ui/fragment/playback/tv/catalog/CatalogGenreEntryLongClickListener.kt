/*
 * Runs the function held as a map entry's value when the view is long-pressed, passing the
 * binding, value and item info captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class CatalogGenreEntryLongClickListener(
        private val entry: MutableMap.MutableEntry<*, *>,
        private val binding: ViewDataBinding,
        private val value: Any?,
        private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        (entry.value as (binding: ViewDataBinding, value: Any?, itemInfo: ItemPresenter.ItemInfo) -> Unit).invoke(binding, value, itemInfo)
        // Returning true consumes the long press, so the view does not also perform a click when
        // the touch is released.
        return true
    }

}
