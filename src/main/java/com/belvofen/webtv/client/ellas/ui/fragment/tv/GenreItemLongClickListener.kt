/*
 * Adapts a typed three-argument action to a long-click listener, calling it with the stored
 * binding, value and item info.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class GenreItemLongClickListener<T>(
    private val action: (binding: ViewDataBinding, value: T, itemInfo: ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        action(this.binding, this.value as T, this.itemInfo)
        // Always consumes the long press, so the view's click listener does not also fire for it.
        return true
    }
}
