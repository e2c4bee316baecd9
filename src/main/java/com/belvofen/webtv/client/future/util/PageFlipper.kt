/*
 * Moves a ViewPager on 8 seconds after each page selection, bouncing between the first and last
 * page.
 */
package com.belvofen.webtv.client.future.util

import androidx.viewpager.widget.ViewPager

open class PageFlipper(private val count: () -> Int,
                  private val pager: ViewPager) : ViewPager.OnPageChangeListener {

  override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

  override fun onPageScrollStateChanged(state: Int) = Unit

  private var runnable: Runnable? = null
  private var increasing = true

  override fun onPageSelected(position: Int) {
    // With count 3 the pages go 0, 1, 2, 1, 0, 1.
    increasing = if (increasing && position == count() - 1) false
    else if (!increasing && position == 0) true
    else increasing

    val next = if (increasing) position + 1 else position - 1

    // Cancels the pending step so a manual page change restarts the 8-second wait.
    runnable?.let(pager::removeCallbacks)

    runnable = Runnable { pager.currentItem = next }
    pager.postDelayed(runnable!!, 8000)
  }
}
