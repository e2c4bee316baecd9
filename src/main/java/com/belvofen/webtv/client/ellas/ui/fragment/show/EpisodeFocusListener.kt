/*
 * Reports focus changes on a row's view to a four-argument callback, passing the binding, the
 * bound value and the item info along with the new focus state.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

class EpisodeFocusListener(private val function: Function4<ViewDataBinding, Any?, ItemInfo?, Boolean, Unit>,
                           private val binding: ViewDataBinding,
                           private val value: Any?,
                           private val itemInfo: ItemInfo?) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // This runs on every focus change, so the callback is called both when the view gains
        // focus (true) and when it loses it (false).
        function.invoke(binding, value, itemInfo, hasFocus)
    }
}
