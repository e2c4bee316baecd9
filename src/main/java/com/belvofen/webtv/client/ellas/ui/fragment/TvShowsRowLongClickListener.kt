/*
 * View.OnLongClickListener that passes a fixed binding, item and ItemInfo to the callback on each
 * long press.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class TvShowsRowLongClickListener(
    private val callback: (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit?,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {

    override fun onLongClick(v: View?): Boolean {
        // let { true } discards the callback's result and always reports the long press as
        // consumed.
        return callback.invoke(binding, value, itemInfo).let { true }
    }
}
