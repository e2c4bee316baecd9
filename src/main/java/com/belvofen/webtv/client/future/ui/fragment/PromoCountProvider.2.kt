/*
 * Zero-argument function over a pager adapter; each call reads the adapter's count at that moment,
 * so callers never hold a stale size.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.future.util.adapter.ViewPagerAdapter
import kotlin.jvm.internal.FunctionReferenceImpl

private class PromoCountProvider(
    receiver: ViewPagerAdapter,
) : FunctionReferenceImpl(0, receiver, ViewPagerAdapter::class.java,
    "getCount", "getCount()I", 0), Function0<Int> {

    override fun invoke(): Int {
        return (receiver as ViewPagerAdapter).count
    }
}
