/*
 * Runnable that, when run, reads the search fragment's binding and calls postRequestFocus on its
 * filter view.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View

import com.belvofen.webtv.client.simple.util.postRequestFocus

class FilterFocusRunnable(private val view: View, private val fragment: SearchFragment) : Runnable {
    override fun run() {
        val binding = fragment.binding
        binding.filter.postRequestFocus()
    }
}
