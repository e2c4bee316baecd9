/*
 * Forwards a click to a three-argument callback with the binding, item value and ItemInfo fixed
 * when the listener was built; the clicked view itself is not passed on.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class EpisodeClickListener(
    private val callback: Function3<@UnsafeVariance ViewDataBinding?, Any?, ItemPresenter.ItemInfo?, Unit>,
    private val binding: ViewDataBinding?,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo?
) : View.OnClickListener {
    override fun onClick(view: View?) {
        callback.invoke(binding, value, itemInfo)
    }
}
