/*
 * Calls the function stored as a map entry's value with the captured binding, value and item info;
 * the entry's Int key is not read.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.movies

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class MoviePresenterEntryClickListener(
    private val entry: Map.Entry<Int, (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit>,
    private val binding: ViewDataBinding,
    private val value: Any,
    private val info: ItemPresenter.ItemInfo
) : View.OnClickListener {
    override fun onClick(view: View) = entry.value(binding, value, info)
}
