package com.belvofen.webtv.client.future.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

/**
 * View.OnLongClickListener which passes the bound item to the given Function3 and consumes the event.
 */
class EpisodeLongClickListener(
    private val callback: Function3<@UnsafeVariance ViewDataBinding?, Any?, ItemPresenter.ItemInfo?, Unit>,
    private val binding: ViewDataBinding?,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo?
) : View.OnLongClickListener {
    /**
     * Returning true consumes the long press, so no click or other long-click handling runs after
     * it.
     */
    override fun onLongClick(view: View?): Boolean {
        callback.invoke(binding, value, itemInfo)
        return true
    }
}
