/*
 * Forwards each list emitted by the observed source to the row binding's adapter, and does nothing
 * while the binding has no adapter.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.lifecycle.Observer
import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding

class MoviesRowObserver<T>(private val binding: FutureRowPresenterBinding) : Observer<List<@JvmSuppressWildcards T>> {
    override fun onChanged(list: List<@JvmSuppressWildcards T>) {
        binding.adapter?.submit(list)
    }
}
