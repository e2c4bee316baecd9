/*
 * ViewPager whose page-change animation runs for a configurable time. When attributes are present,
 * init reads pagerScrollDuration (500 by default) and, through reflection, replaces ViewPager's
 * private mScroller with a FixedSpeedScroller carrying that duration. Without attributes the stock
 * scroller is kept.
 */
package com.belvofen.webtv.client.simple.util.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import android.widget.Scroller
import androidx.viewpager.widget.ViewPager
import com.belvofen.webtv.client.R

class Pager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    init {
        attrs?.let {
            val animationDuration = context.obtainStyledAttributes(it, R.styleable.Pager).run {
                getInteger(R.styleable.Pager_pagerScrollDuration, 500).also {
                    recycle()
                }
            }

            // Replace the private scroller of ViewPager to apply the configured scroll duration
            runCatching {
                // runCatching swallows any reflection failure, in which case the pager keeps its
                // default scroller.
                ViewPager::class.java
                    .getDeclaredField("mScroller")
                    .apply { isAccessible = true }
                    .set(this, FixedSpeedScroller(context, DecelerateInterpolator()).apply { setScrollDuration(animationDuration) })
            }
        }
    }

    private inner class FixedSpeedScroller : Scroller {
        private var mDuration = 500

        constructor(context: Context) : super(context)
        constructor(context: Context, interpolator: Interpolator) : super(context, interpolator)
        constructor(context: Context, interpolator: Interpolator, flywheel: Boolean) : super(context, interpolator, flywheel)

        /**
         * Both overloads substitute mDuration, so every scroll the pager starts, including ones
         * where it passes its own computed duration, runs for the configured time.
         */
        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
            super.startScroll(startX, startY, dx, dy, mDuration)
        }

        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int) {
            super.startScroll(startX, startY, dx, dy, mDuration)
        }

        fun setScrollDuration(duration: Int) {
            mDuration = duration
        }
    }
}
