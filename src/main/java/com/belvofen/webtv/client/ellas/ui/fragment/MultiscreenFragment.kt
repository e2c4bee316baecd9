package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.core.view.isGone
import com.belvofen.webtv.client.ellas.ui.activity.MainActivity
import com.belvofen.webtv.client.modern.ui.fragment.MultiScreenFragment

/**
 * This package's fragment class built on MultiScreenFragment: the tiles fill the screen without the
 * side menu, as the players do; pausing (leaving it) brings the menu back.
 */
class MultiscreenFragment : MultiScreenFragment() {
    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.menu?.isGone = true
    }

    override fun onPause() {
        super.onPause()
        (activity as? MainActivity)?.menu?.isGone = false
    }
}
