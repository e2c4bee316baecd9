/*
 * Runs a click handler taken from a map entry's value, so one listener class can serve any handler
 * the map holds.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

class RecommendedTvShowsMapClickListener(
    private val entry: kotlin.collections.Map.Entry<*, *>,
    private val binding: androidx.databinding.ViewDataBinding,
    private val value: kotlin.Any?,
    private val itemInfo: com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo,
) : android.view.View.OnClickListener {
    override fun onClick(view: android.view.View?) {
        // The cast is checked only against a three-argument function, on each click; any other
        // value throws ClassCastException here, not when the listener is built.
        @Suppress("UNCHECKED_CAST")
        (entry.value as (androidx.databinding.ViewDataBinding, kotlin.Any?, com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo) -> kotlin.Unit).invoke(binding, value, itemInfo)
    }
}
