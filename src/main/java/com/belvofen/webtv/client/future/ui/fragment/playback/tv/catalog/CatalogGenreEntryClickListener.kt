/*
 * Runs a click handler stored as the value of a map entry, passing it the binding, value and item
 * info captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class CatalogGenreEntryClickListener(
        private val entry: MutableMap.MutableEntry<*, *>,
        private val binding: ViewDataBinding,
        private val value: Any?,
        private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {

    /**
     * entry.value is read and cast on every click, not once at construction, and the cast throws
     * if that value is not such a function.
     */
    override fun onClick(v: View) {
        (entry.value as (binding: ViewDataBinding, value: Any?, itemInfo: ItemPresenter.ItemInfo) -> Unit).invoke(binding, value, itemInfo)
    }

}
