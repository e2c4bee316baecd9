/*
 * Returns the same wrapped fragment on every call, as a zero-argument function.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0

class ViewModelOwnerProducer(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke() = fragment
}
