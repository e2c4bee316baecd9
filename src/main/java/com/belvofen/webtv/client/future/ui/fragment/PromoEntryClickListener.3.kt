/*
 * On each click, casts the map entry's value to a three-argument callback and invokes it with the
 * binding, item value and info captured at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class PromoEntryClickListener(
    private val entry: Map.Entry<*, *>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val info: ItemPresenter.ItemInfo,
) : View.OnClickListener {

    override fun onClick(v: View) {
        (entry.value as Function3<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Unit>)(binding, value, info)
    }
}
