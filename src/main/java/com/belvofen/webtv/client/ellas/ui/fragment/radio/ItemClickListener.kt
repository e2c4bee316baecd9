/*
 * Turns a three-argument callback into a View click listener that passes on the binding, value and
 * item info fixed at construction.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import kotlin.jvm.functions.Function3

internal class ItemClickListener(
    private val function: Function3<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Unit>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo,
) : View.OnClickListener
{

    override fun onClick(v: View?) {
        // The clicked View is not passed on.
        function.invoke(binding, value, itemInfo)
    }
}
