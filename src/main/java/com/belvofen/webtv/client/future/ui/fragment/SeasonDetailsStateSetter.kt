/*
 * Callable that forwards each ViewState it is given to SeasonDetailsFragment.setState.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.future.util.ViewState

internal class SeasonDetailsStateSetter(private val fragment: SeasonDetailsFragment) :
    (ViewState) -> Unit {
    override fun invoke(state: ViewState) {
        fragment.setState(state)
    }
}
