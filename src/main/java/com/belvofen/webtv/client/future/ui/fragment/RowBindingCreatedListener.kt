/*
 * Creation hook for row views, in function-type form, run for each new binding rather than on each
 * bind.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.content.Context
import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter

/**
 * Gives each new row view its own adapter of [presenter] items.
 */
internal class RowBindingCreatedListener(
    private val context: Context,
    private val presenter: ItemPresenter
) : (FutureRowPresenterBinding) -> Unit {
    /**
     * A fresh adapter per view keeps rows from sharing one list.
     */
    override fun invoke(binding: FutureRowPresenterBinding) {
        binding.adapter = RecyclerViewAdapter(context, presenter)
    }
}
