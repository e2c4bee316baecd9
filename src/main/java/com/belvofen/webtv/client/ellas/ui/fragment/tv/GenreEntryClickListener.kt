/*
 * Runs the click handler stored as a map entry's value, passing it the binding, value and item
 * info captured when the listener was created.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Map

/**
 * The entry's value must be a function taking the binding, value and item info. Any other value
 * throws ClassCastException on click, not at construction.
 */
class GenreEntryClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    // The entry's value holds the click handler to run.
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        (entry.value as ((binding: ViewDataBinding, value: Any, itemInfo: ItemPresenter.ItemInfo) -> Unit))
            .invoke(binding, value, itemInfo)
    }
}
