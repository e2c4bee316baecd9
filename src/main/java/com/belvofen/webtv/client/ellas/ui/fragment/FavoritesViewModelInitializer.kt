/*
 * Returns a FavoritesViewModel scoped to the host activity when global is true, so fragments in
 * that activity share one instance, or scoped to this fragment alone otherwise.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.belvofen.webtv.client.ellas.viewmodel.FavoritesViewModel

class FavoritesViewModelInitializer(private val global: Boolean, private val fragment: Fragment) : () -> ViewModel {
    override fun invoke(): ViewModel {
        return if (global) {
            // checkNotNull throws IllegalStateException if the fragment is not attached to an
            // activity when this runs.
            ViewModelProvider(checkNotNull(fragment.activity)).get(FavoritesViewModel::class.java)
        } else {
            ViewModelProvider(fragment).get(FavoritesViewModel::class.java)
        }
    }
}
