/*
 * Jumps a ViewPager to a fixed page without a scroll animation, then restores full opacity once
 * the postDelayed delay passes.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import androidx.viewpager.widget.ViewPager
import com.belvofen.webtv.client.ellas.util.postDelayed

private class PageSelector(private val position: Int) : Function1<ViewPager, Unit> {
    override fun invoke(pager: ViewPager) {
        pager.setCurrentItem(position, false)
        pager.postDelayed(300) {
            pager.alpha = 1F
        }
    }

}
