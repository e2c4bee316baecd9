package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View

import com.belvofen.webtv.client.databinding.FragmentEllasSearchBinding
import com.belvofen.webtv.client.simple.util.postRequestFocus

class FilterFocusRunnable(private val view: View, private val fragment: SearchFragment) : Runnable {
    override fun run() {
        // The cast throws if the fragment's binding is not the search layout binding.
        val binding = fragment.binding as FragmentEllasSearchBinding
        // Focus is posted rather than requested now, so it lands after the pending layout pass.
        binding.filter.postRequestFocus()
    }
}
