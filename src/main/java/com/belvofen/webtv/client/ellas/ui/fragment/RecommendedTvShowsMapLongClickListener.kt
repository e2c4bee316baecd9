/*
 * Runs a long-press handler taken from a map entry's value, passing the captured binding, value
 * and item info.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

class RecommendedTvShowsMapLongClickListener(
    private val entry: kotlin.collections.Map.Entry<*, *>,
    private val binding: androidx.databinding.ViewDataBinding,
    private val value: kotlin.Any?,
    private val itemInfo: com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo,
) : android.view.View.OnLongClickListener {
    override fun onLongClick(view: android.view.View?): Boolean {
        // Like the click variant, a value that is not a three-argument function fails here when
        // the press happens.
        @Suppress("UNCHECKED_CAST")
        (entry.value as (androidx.databinding.ViewDataBinding, kotlin.Any?, com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo) -> kotlin.Unit).invoke(binding, value, itemInfo)
        // The press is reported as consumed whatever the handler did, so no ordinary click
        // follows.
        return true
    }
}
