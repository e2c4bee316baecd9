/*
 * Turns a stored three-argument callback into a click listener by fixing the binding, value and
 * item info when it is built.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import kotlin.jvm.functions.Function3

class LevelUpClickListener(
    private val function: Function3<ViewDataBinding?, Any?, ItemPresenter.ItemInfo, Unit>,
    private val binding: ViewDataBinding?,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The clicked View is ignored, and the same captured arguments are passed on every click.
        function(binding, value, itemInfo)
    }
}
