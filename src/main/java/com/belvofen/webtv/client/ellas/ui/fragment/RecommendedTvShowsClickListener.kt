/*
 * Turns a click on a view into a call of the stored handler with the binding, value and item info
 * captured at construction; the clicked view itself is never passed on.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

class RecommendedTvShowsClickListener(
    private val handler: (androidx.databinding.ViewDataBinding, kotlin.Any?, com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo) -> kotlin.Unit,
    private val binding: androidx.databinding.ViewDataBinding,
    private val value: kotlin.Any?,
    private val itemInfo: com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo,
) : android.view.View.OnClickListener {
    override fun onClick(view: android.view.View?) {
        handler.invoke(binding, value, itemInfo)
    }
}
