/*
 * Turns a long press into a call of the map entry's function with the binding, value and item info
 * fixed at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import kotlin.jvm.functions.Function3

class TvShowsLongClickListener<T : ViewDataBinding, VM : Any>(
    private val entry: MutableMap.MutableEntry<Class<VM>, Function3<T, VM, ItemPresenter.ItemInfo, Unit>>,
    private val binding: T,
    private val value: VM,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {

    override fun onLongClick(view: View?): Boolean {
        (entry.value).invoke(binding, value, itemInfo)
        // Returning true marks the long press as consumed, so Android does not also deliver it as
        // an ordinary click.
        return true
    }

}
