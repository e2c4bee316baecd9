/*
 * Adapts a three-argument item action to View.OnClickListener by binding the binding, value and
 * item info when the listener is built.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.recordings

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class ItemClickListener(private val action: (ViewDataBinding, Any?, ItemPresenter.ItemInfo) -> Unit, private val binding: ViewDataBinding, private val value: Any?, private val itemInfo: ItemPresenter.ItemInfo) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The clicked view is ignored, so the action acts only on the captured arguments.
        action.invoke(binding, value, itemInfo)
    }
}
