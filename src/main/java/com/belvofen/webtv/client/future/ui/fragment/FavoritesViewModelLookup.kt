package com.belvofen.webtv.client.future.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belvofen.webtv.client.future.ui.viewmodel.FavoritesViewModel

/**
 * Supplies the favorites model lazily, scoped by the global flag.
 */
class FavoritesViewModelLookup(private val global: Boolean, private val fragment: Fragment) :
    Function0<ViewModel> {
    // A global model is scoped to the hosting activity, otherwise to the fragment itself
    override fun invoke(): FavoritesViewModel = if (global) {
        // Throws if the fragment is not attached to an activity.
        ViewModelProvider(fragment.activity!!).get(FavoritesViewModel::class.java)
    } else {
        ViewModelProvider(fragment).get(FavoritesViewModel::class.java)
    }
}
