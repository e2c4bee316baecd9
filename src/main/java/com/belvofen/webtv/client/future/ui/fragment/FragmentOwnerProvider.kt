/*
 * Returns the same Fragment on every call, so it can serve as a lazy owner producer.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0

class FragmentOwnerProvider(
    private val fragment: Fragment
) : Function0<Fragment> {
    override fun invoke() = fragment
}
