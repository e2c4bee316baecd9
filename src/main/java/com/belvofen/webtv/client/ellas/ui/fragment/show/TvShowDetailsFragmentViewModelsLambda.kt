/*
 * A no-argument function that returns the fragment it was constructed with.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

import androidx.fragment.app.Fragment

class TvShowDetailsFragmentViewModelsLambda(
    private val fragment: Fragment
) : Function0<Fragment> {
        override fun invoke() = fragment
    }
