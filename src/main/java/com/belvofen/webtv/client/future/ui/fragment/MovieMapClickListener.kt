/*
 * Click listener that runs the handler stored as a map entry's value, passing the binding, value
 * and item info captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import kotlin.jvm.functions.Function3

class MovieMapClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    /**
     * entry.value must be a Function3, or the cast throws.
     */
    override fun onClick(view: View?) {
        (entry.value as Function3<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Unit>)(binding, value, itemInfo)
    }
}
