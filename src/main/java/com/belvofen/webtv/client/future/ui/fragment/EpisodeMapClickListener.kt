/*
 * Runs the callback held in a map entry when the view is clicked, passing the binding, value and
 * item info captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import kotlin.jvm.functions.Function3

class EpisodeMapClickListener(
    private val entry: Map.Entry<Int, Function3<ViewDataBinding, Any, ItemPresenter.ItemInfo, Unit>>,
    private val viewDataBinding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Only the entry's value is used, and its Int key plays no part in the click.
        entry.value.invoke(viewDataBinding, value, itemInfo)
    }
}
