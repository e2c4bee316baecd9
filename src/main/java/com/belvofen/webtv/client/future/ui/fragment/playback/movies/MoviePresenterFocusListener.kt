/*
 * Forwards each focus change to a stored function, passing the captured binding, value and item
 * info plus the new focus state, both on gaining and on losing focus.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.movies

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class MoviePresenterFocusListener(
    private val function: ((ViewDataBinding, Any, ItemPresenter.ItemInfo, Boolean) -> Unit),
    private val binding: ViewDataBinding,
    private val value: Any,
    private val info: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        function(binding, value, info, hasFocus)
    }
}
