/*
 * Supplies a fragment's arguments bundle on demand, failing with IllegalStateException naming the
 * fragment when none were set.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArgumentsProvider(
    private val fragment: Fragment,
) : (() -> Bundle) {
    override fun invoke(): Bundle = checkNotNull(fragment.arguments) {
        "Fragment $fragment has null arguments"
    }
}
