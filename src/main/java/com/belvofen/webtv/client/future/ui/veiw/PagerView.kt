/*
 * A ViewPager that can size its height to its tallest page and can stretch or shorten page-change
 * animations. The init block uses reflection to replace the pager's internal scroller with
 * ScrollerCustomDuration, which multiplies every scroll duration by a factor set through
 * setScrollDurationFactor. setAdapter attaches an observer to each new adapter, so data changes
 * trigger a fresh layout and onMeasure recomputes the wrap-content height.
 */
package com.belvofen.webtv.client.future.ui.veiw

import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.widget.Scroller
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

class PagerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    /**
     * Stays null if the reflective swap fails, and then setScrollDurationFactor has no effect.
     */
    private var mScroller: ScrollerCustomDuration? = null
    /**
     * Adapter changes can alter page heights, so every notification requests a new layout pass.
     */
    private val requestLayoutObserver: DataSetObserver = object : DataSetObserver() {
        override fun onChanged() {
            super.onChanged()
            requestLayout()
        }

        override fun onInvalidated() {
            super.onInvalidated()
            requestLayout()
        }
    }

    init {
        // Swap ViewPager's private scroller for one whose scroll duration can be scaled
        try {
            val scroller = ViewPager::class.java
                .getDeclaredField("mScroller")
                .apply {
                    isAccessible = true
                }
            val interpolator = ViewPager::class.java
                .getDeclaredField("sInterpolator")
                .apply {
                    isAccessible = true
                }
            // It reuses ViewPager's own static interpolator, so only the duration changes and the
            // easing curve stays the same.
            mScroller = ScrollerCustomDuration(context, interpolator.get(null) as Interpolator)
            scroller.set(this, mScroller)
        } catch (e: Exception) {
        }
    }

    override fun setAdapter(adapter: PagerAdapter?) {
        // The observer is removed from the outgoing adapter first, so that adapter can no longer
        // trigger layouts on this pager.
        super.getAdapter()?.unregisterDataSetObserver(requestLayoutObserver)
        super.setAdapter(adapter)
        adapter?.registerDataSetObserver(requestLayoutObserver)
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With wrap_content height, size the pager to its tallest child
        if (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            var maxHeight = 0
            for (i in 0 until childCount) {
                val v = getChildAt(i)
                // An UNSPECIFIED height lets each child report its natural height. With children
                // of 120 and 300 pixels, the pager is measured at exactly 300.
                v.measure(
                    widthMeasureSpec,
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                val h = v.measuredHeight
                if (h > maxHeight) {
                    maxHeight = h
                }
            }
            super.onMeasure(
                widthMeasureSpec,
                View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.EXACTLY)
            )
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    /**
     * A factor of 2.0 makes page-change animations take twice as long, and 0.5 halves them.
     */
    fun setScrollDurationFactor(scrollFactor: Double) {
        mScroller?.setScrollDurationFactor(scrollFactor)
    }

    class ScrollerCustomDuration : Scroller {
        private var mScrollFactor = 1.0

        constructor(context: Context) : super(context)

        constructor(context: Context, interpolator: Interpolator?) : super(context, interpolator)

        fun setScrollDurationFactor(scrollFactor: Double) {
            mScrollFactor = scrollFactor
        }

        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
            // The duration is truncated after scaling. For example, 600 ms with a factor of 2.5
            // gives 1500 ms, and a factor of 0 gives an instant jump.
            super.startScroll(startX, startY, dx, dy, (duration * mScrollFactor).toInt())
        }
    }
}
