/*
 * Runs the long-click handler stored as a map entry's value, passing it the binding, value and
 * item info captured when the listener was created.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Map

/**
 * A non-function entry value is not detected here. It throws ClassCastException only when the view
 * is long-pressed.
 */
class GenreEntryLongClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    // The entry's value holds the long-click handler to run.
    @Suppress("UNCHECKED_CAST")
    override fun onLongClick(view: View): Boolean {
        (entry.value as ((binding: ViewDataBinding, value: Any, itemInfo: ItemPresenter.ItemInfo) -> Unit))
            .invoke(binding, value, itemInfo)
        // Returning true consumes the long press, so Android does not also run the view's ordinary
        // click listener for the same press.
        return true
    }
}
