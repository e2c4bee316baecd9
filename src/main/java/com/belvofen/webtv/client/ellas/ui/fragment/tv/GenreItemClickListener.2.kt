/*
 * Adapts a typed three-argument action to a view click listener, calling it with the stored
 * binding, value and item info on each click.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class GenreItemClickListener<T>(
    private val action: (binding: ViewDataBinding, value: T, itemInfo: ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Because of erasure, the cast to T is not checked here. A wrong value type fails inside
        // the action instead.
        action(this.binding, this.value as T, this.itemInfo)
    }
}
