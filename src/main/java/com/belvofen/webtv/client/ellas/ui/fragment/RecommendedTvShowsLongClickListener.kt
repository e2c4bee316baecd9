/*
 * Turns a long press on a view into a call of the stored handler with the captured binding, value
 * and item info.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

class RecommendedTvShowsLongClickListener(
    private val handler: (androidx.databinding.ViewDataBinding, kotlin.Any?, com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo) -> kotlin.Unit,
    private val binding: androidx.databinding.ViewDataBinding,
    private val value: kotlin.Any?,
    private val itemInfo: com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo,
) : android.view.View.OnLongClickListener {
    override fun onLongClick(view: android.view.View?): Boolean {
        handler.invoke(binding, value, itemInfo)
        // Returning true marks the long press as consumed, so Android does not also deliver a
        // normal click for it.
        return true
    }
}
