/*
 * Turns a long click into a call of the action held as a map entry's value, passing the binding,
 * value and item info given at construction.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.recordings

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class RecordingPresenterEntryLongClickListener(
    private val entry: MutableMap.MutableEntry<*, (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        entry.value.invoke(binding, value, itemInfo)
        // Returning true tells Android the long click was consumed; the action is read from the
        // entry at the moment of the press.
        return true
    }
}
