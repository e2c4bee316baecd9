/*
 * Forwards each list this observer receives to the binding's adapter, doing nothing while no
 * adapter is set.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.lifecycle.Observer

import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding

class RowAdapterObserver(
    private val binding: FutureRowPresenterBinding
) : Observer<List<Any>> {

    override fun onChanged(value: List<Any>) {
        binding.adapter?.submit(value)
    }
}
