/*
 * Click listener that captures a binding, item value and item info when built and passes them
 * unchanged to the wrapped callback on every click.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class PromoClickListener(
    private val function: Function3<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Unit>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val info: ItemPresenter.ItemInfo,
) : View.OnClickListener {

    override fun onClick(v: View) {
        function(binding, value, info)
    }
}
