/*
 * Supplies the fragment's arguments Bundle on each call, throwing IllegalStateException when the
 * fragment has none.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.os.Bundle

import androidx.fragment.app.Fragment

@PublishedApi
internal class FragmentArguments(
    private val fragment: Fragment,
) : () -> Bundle {

    override fun invoke(): Bundle = fragment.arguments
        ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
