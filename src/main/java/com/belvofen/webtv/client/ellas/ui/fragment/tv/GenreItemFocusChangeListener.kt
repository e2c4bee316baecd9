/*
 * Forwards every focus change on a view to a typed action, together with the stored binding, value
 * and item info.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class GenreItemFocusChangeListener<T>(
    private val action: (binding: ViewDataBinding, value: T, itemInfo: ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {
    /**
     * Android calls this when the view gains focus and again when it loses focus. hasFocus tells
     * the action which case applies.
     */
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        action(this.binding, this.value as T, this.itemInfo, hasFocus)
    }
}
