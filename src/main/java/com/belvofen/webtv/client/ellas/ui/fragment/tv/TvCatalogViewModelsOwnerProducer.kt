/*
 * Returns the same fragment it was built with each time it is invoked.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import androidx.fragment.app.Fragment

class TvCatalogViewModelsOwnerProducer(private val fragment: Fragment) :
    () -> Fragment {
    override fun invoke(): Fragment = fragment
}
