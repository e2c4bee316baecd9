/*
 * Keeps a promo page indicator's selected colour in step with the pager's current page, extending
 * PageFlipper, which is given the page count and the pager.
 */
package com.belvofen.webtv.client.future.util

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.promo.Promo
import com.belvofen.webtv.client.future.util.adapter.ViewPagerAdapter
import com.rd.PageIndicatorView

class PromoPageFlipper(
    private val pager: ViewPager,
    private val indicator: PageIndicatorView,
    count: () -> Int
) :
    PageFlipper(count, pager) {

    init {
        // Colours the indicator for the first page at construction, before any page change is
        // reported.
        onPageSelected(0)
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        // Casts the adapter to ViewPagerAdapter; a page that is not a Promo, or a promo without an
        // action, yields null and gets the primary colour, while an actionable promo gets white.
        val promo = ((pager.adapter as ViewPagerAdapter)[position] as? Promo)
            ?.options?.action
        indicator.setSelectedColor(
            ContextCompat.getColor(
                indicator.context, if (promo == null) {
                    R.color.primary
                } else {
                    android.R.color.white
                }
            )
        )
    }
}
