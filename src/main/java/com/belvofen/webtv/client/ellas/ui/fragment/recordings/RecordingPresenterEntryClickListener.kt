/*
 * Turns a click into a call of the action held as the value of a map entry, passing the binding,
 * value and item info given at construction.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.recordings

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class RecordingPresenterEntryClickListener(
    private val entry: MutableMap.MutableEntry<*, (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The action is read from the entry on each click, not held, so whatever the entry holds
        // at click time is what runs.
        entry.value.invoke(binding, value, itemInfo)
    }
}
