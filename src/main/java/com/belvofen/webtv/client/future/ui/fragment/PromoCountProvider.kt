/*
 * Supplies the promo pager adapter's current item count each time it is called.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.future.util.adapter.ViewPagerAdapter

internal class PromoCountProvider(private val adapter: ViewPagerAdapter) : () -> Int {
    override fun invoke(): Int = adapter.count
}
