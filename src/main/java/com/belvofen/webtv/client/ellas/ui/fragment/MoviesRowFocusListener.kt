/*
 * Relays focus changes to a stored callback, with the captured binding, value and item info plus
 * the new focus flag.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class MoviesRowFocusListener<V>(
    private val block: (binding: ViewDataBinding, value: V, info: ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit,
    private val binding: ViewDataBinding,
    private val value: V,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {
    /**
     * Runs on both gaining and losing focus; the view itself is ignored.
     */
    override fun onFocusChange(view: View, hasFocus: Boolean) =
        block(binding, value, itemInfo, hasFocus)
}
