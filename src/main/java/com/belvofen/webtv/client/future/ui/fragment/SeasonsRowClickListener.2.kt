/*
 * Click listener that, on each click, passes the binding, value and item info given at
 * construction to the stored action lambda unchanged, ignoring the clicked view itself.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class SeasonsRowClickListener(
    private val action: (binding: ViewDataBinding?, item: Any?, itemInfo: ItemPresenter.ItemInfo?) -> Unit,
    private val binding: ViewDataBinding?,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        action.invoke(binding, value, itemInfo)
    }
}
