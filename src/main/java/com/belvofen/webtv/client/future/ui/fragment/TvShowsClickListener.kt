/*
 * Turns a view click into a call of the map entry's function, passing the binding, value and item
 * info fixed at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import kotlin.jvm.functions.Function3

class TvShowsClickListener<T : ViewDataBinding, VM : Any>(
    private val entry: MutableMap.MutableEntry<Class<VM>, Function3<T, VM, ItemPresenter.ItemInfo, Unit>>,
    private val binding: T,
    private val value: VM,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {

    /**
     * The entry's key is never read; its function is fetched from the entry at each click.
     */
    override fun onClick(view: View?) {
        (entry.value).invoke(binding, value, itemInfo)
    }

}
