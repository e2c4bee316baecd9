package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import kotlin.jvm.functions.Function3

// Runs the click handler held as the value of the given map entry.
class RadioMapClickListener(
    private val entry: Map.Entry<*, Function3<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Unit>>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {

    /**
     * The handler is read from the entry on each click, so the map entry's current value is the
     * one that runs.
     */
    override fun onClick(p0: View?) {
        entry.value.invoke(binding, value, itemInfo)
    }
}
