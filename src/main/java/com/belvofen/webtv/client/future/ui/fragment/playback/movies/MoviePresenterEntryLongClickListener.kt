/*
 * Calls the function held as a map entry's value with the captured binding, value and item info on
 * a long click.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.movies

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class MoviePresenterEntryLongClickListener(
    private val entry: Map.Entry<Int, (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val info: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    /**
     * Returns true, so the long click counts as handled.
     */
    override fun onLongClick(view: View) = entry.value(binding, value, info).let { true }
}
