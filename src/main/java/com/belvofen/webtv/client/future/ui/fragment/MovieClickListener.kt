/*
 * Turns a view click into a call of a stored function with the binding, value and ItemInfo given
 * at construction.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class MovieClickListener(
    private val entry: Map.Entry<Any, Any>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    /**
     * The entry's key is ignored; only its value is cast to a three-argument function and invoked.
     */
    override fun onClick(v: View?) {
        (entry.value as (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit)(binding, value, itemInfo)
    }
}
