/*
 * Runs the stored function with the captured binding, value and item info on a long click, then
 * returns true, marking the event as consumed.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.movies

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class MoviePresenterLongClickListener(
    private val function: ((ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit),
    private val binding: ViewDataBinding,
    private val value: Any,
    private val info: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(view: View) = function(binding, value, info).let { true }
}
