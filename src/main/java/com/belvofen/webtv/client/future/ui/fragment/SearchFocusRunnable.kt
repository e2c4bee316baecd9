/*
 * A Runnable that, when run, calls postRequestFocus on the filter view of the search binding.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import com.belvofen.webtv.client.databinding.FragmentFutureSearchBinding
import com.belvofen.webtv.client.simple.util.postRequestFocus

class SearchFocusRunnable(
    private val view: View,
    private val binding: FragmentFutureSearchBinding
) : Runnable {

    override fun run() {
        binding.filter.postRequestFocus()
    }

}
