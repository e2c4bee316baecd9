/*
 * Turns a long click into a call of a three-argument callback with the binding, value and item
 * info captured at construction, and consumes the event.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

import kotlin.jvm.functions.Function3

class TvShowLongClickListener(
    private val action: Function3<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Unit>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        action.invoke(binding, value, itemInfo)
        // Returning true consumes the long click, so the view does not also deliver an ordinary
        // click.
        return true
    }
}
