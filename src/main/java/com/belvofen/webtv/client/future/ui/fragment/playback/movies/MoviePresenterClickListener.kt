/*
 * Forwards each click to a stored function with the binding, item value and item info captured at
 * construction, ignoring the clicked view.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.movies

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class MoviePresenterClickListener(
    private val function: ((ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit),
    private val binding: ViewDataBinding,
    private val value: Any,
    private val info: ItemPresenter.ItemInfo
) : View.OnClickListener {
    override fun onClick(view: View) = function(binding, value, info)
}
