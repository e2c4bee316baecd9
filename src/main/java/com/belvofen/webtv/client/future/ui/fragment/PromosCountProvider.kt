/*
 * Returns the promo pager adapter's count, read again on each call.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.future.util.adapter.ViewPagerAdapter

class PromosCountProvider(private val adapter: ViewPagerAdapter) : () -> Int {
    override fun invoke() = adapter.count
}
