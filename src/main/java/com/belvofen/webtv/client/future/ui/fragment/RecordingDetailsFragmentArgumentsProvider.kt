/*
 * Returns the fragment's arguments, or throws IllegalStateException when none are set instead of
 * returning null.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment

class RecordingDetailsFragmentArgumentsProvider(
    private val fragment: Fragment,
) : () -> Bundle {

    override fun invoke(): Bundle = fragment.arguments
        ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
