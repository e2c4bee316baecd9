/*
 * Turns a view click into a call of a three-argument callback, passing the binding, bound value
 * and item info captured when the listener was built rather than the clicked view.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

import kotlin.jvm.functions.Function3

class TvShowClickListener(
    private val action: Function3<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Unit>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnClickListener {

    override fun onClick(view: View) {
        // The view argument is dropped, so the callback sees only the stored triple, fixed for
        // this listener's lifetime.
        action.invoke(binding, value, itemInfo)
    }
}
