/*
 * Turns a long click on a view into a call of the stored callback with the binding, item and info
 * fixed at construction.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class RadioGenreLongClickListener(
    private val function: (itemBinding: ViewDataBinding, item: Any?, itemInfo: ItemPresenter.ItemInfo) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        function(binding, value, itemInfo)
        // True marks the long click as consumed, so no normal click follows it.
        return true
    }
}
