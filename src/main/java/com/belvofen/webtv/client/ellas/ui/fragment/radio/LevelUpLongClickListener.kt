/*
 * Turns a stored three-argument callback into a long-click listener, passing along the binding,
 * value and item info it captured when it was built.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import kotlin.jvm.functions.Function3

class LevelUpLongClickListener(
    private val function: Function3<ViewDataBinding?, Any?, ItemPresenter.ItemInfo, Unit>,
    private val binding: ViewDataBinding?,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        function(binding, value, itemInfo)
        // The long click is always reported as consumed, whatever the callback did.
        return true
    }
}
