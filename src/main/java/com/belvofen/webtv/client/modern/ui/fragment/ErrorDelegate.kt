/*
 * Keeps a fragment's current Throwable and rebinds the fragment's error view whenever that value
 * changes.
 */
package com.belvofen.webtv.client.modern.ui.fragment

import com.kennyc.view.MultiStateView
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ErrorDelegate(initialValue: Throwable?, val fragment: MultiStateAudioFragment) : ObservableProperty<Throwable?>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Throwable?, newValue: Throwable?) {
        // Equal values, such as null set over null, skip the rebind, and so does an absent state
        // view or error view.
        if (oldValue != newValue) {
            fragment.stateView?.getView(MultiStateView.ViewState.ERROR)?.let { fragment.onBindErrorView(it, newValue) }
        }
    }

}
