/*
 * Forwards every focus change on a view to the stored handler, along with the binding, value and
 * item info captured at construction.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

class RecommendedTvShowsFocusChangeListener(
    private val handler: (androidx.databinding.ViewDataBinding, kotlin.Any?, com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo, kotlin.Boolean) -> kotlin.Unit,
    private val binding: androidx.databinding.ViewDataBinding,
    private val value: kotlin.Any?,
    private val itemInfo: com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo,
) : android.view.View.OnFocusChangeListener {
    override fun onFocusChange(view: android.view.View?, hasFocus: kotlin.Boolean) {
        // Runs on both gaining and losing focus, so the handler must check hasFocus to tell them
        // apart.
        handler.invoke(binding, value, itemInfo, hasFocus)
    }
}
