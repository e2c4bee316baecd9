/*
 * Supplies a fragment's arguments Bundle on demand and throws IllegalStateException when none were
 * set.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.os.Bundle
import androidx.fragment.app.Fragment

class ArgumentsProvider(private val fragment: Fragment) : Function0<Bundle> {

    override fun invoke(): Bundle {
        return fragment.arguments ?:
        throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
