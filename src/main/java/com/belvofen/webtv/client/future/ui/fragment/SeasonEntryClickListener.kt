/*
 * Click listener that runs the function held as the value of a map entry with the captured
 * binding, value and item info; it never reads the entry's key.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class SeasonEntryClickListener(
    private val entry: Map.Entry<*, Function3<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Unit>>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {

    override fun onClick(v: View) {
        // The clicked view is not passed on, only the captured arguments.
        entry.value.invoke(binding, value, itemInfo)
    }
}
