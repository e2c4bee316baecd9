/*
 * Supplies the fragment's arguments bundle when invoked and throws IllegalStateException if the
 * bundle is null.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.os.Bundle
import androidx.fragment.app.Fragment

class NavArgsProvider(val fragment: Fragment) : () -> Bundle {

  override fun invoke() = fragment.arguments
    ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
