/*
 * Supplies the fragment's arguments Bundle on demand. It throws IllegalStateException through
 * error when the fragment has no arguments.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0

class NavArgsProvider(
    private val fragment: Fragment
) : Function0<Bundle> {
    override fun invoke() =
        fragment.arguments ?: error("Fragment $fragment has null arguments")
}
