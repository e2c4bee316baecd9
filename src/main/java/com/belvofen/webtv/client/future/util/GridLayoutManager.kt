/*
 * Replaces focus search in a RecyclerView grid so that a forward or backward key jumps by a whole
 * row from the focused item. In horizontal grids, left and right swap under RTL. The attached
 * RecyclerView is kept only between attach and detach. While it is absent, every lookup gives null
 * and the default search runs.
 */
package com.belvofen.webtv.client.future.util

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

class GridLayoutManager : androidx.recyclerview.widget.GridLayoutManager {

  private var recyclerView: RecyclerView? = null

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

  constructor(context: Context, spanCount: Int) : super(context, spanCount)

  constructor(context: Context, spanCount: Int, orientation: Int, reverseLayout: Boolean) : super(context, spanCount, orientation, reverseLayout)

  override fun onAttachedToWindow(view: RecyclerView) {
    super.onAttachedToWindow(view)
    recyclerView = view
  }

  override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler) {
    super.onDetachedFromWindow(view, recycler)
    recyclerView = null
  }

  /**
   * Climbs the parent chain to the item view that is a direct child of the RecyclerView.
   */
  private tailrec fun findRoot(view: View?): View? {
    return if (view == null || recyclerView == null) null
    else if (view.parent == recyclerView) view
    else findRoot(view.parent as? View)
  }

  private fun isBackward(direction: Int): Boolean {
    val recyclerView = recyclerView ?: return false
    val rtl = if (ViewCompat.getLayoutDirection(recyclerView) == ViewCompat.LAYOUT_DIRECTION_RTL) View.FOCUS_RIGHT else View.FOCUS_LEFT
    return if (orientation == RecyclerView.VERTICAL) direction == View.FOCUS_UP else direction == rtl
  }

  private fun isForward(direction: Int): Boolean {
    val recyclerView = recyclerView ?: return false
    val ltr = if (ViewCompat.getLayoutDirection(recyclerView) == ViewCompat.LAYOUT_DIRECTION_RTL) View.FOCUS_LEFT else View.FOCUS_RIGHT
    return if (orientation == RecyclerView.VERTICAL) direction == View.FOCUS_DOWN else direction == ltr
  }

  override fun onInterceptFocusSearch(focused: View, direction: Int): View? {

    val focusedRoot = findRoot(focused) ?: return null
    val position = recyclerView?.getChildAdapterPosition(focusedRoot) ?: return null

    // With spanCount 3, a one-span item at position 4 moves to 1 or 7, while a full-width item
    // moves by 1.
    val spans = spanCount - spanSizeLookup.getSpanSize(position)
    val targetPosition = when {
      isBackward(direction) -> position - spans - 1
      isForward(direction) -> position + spans + 1
      else -> return null
    }

    val viewHolder = recyclerView
        ?.findViewHolderForAdapterPosition(targetPosition)
    val view = viewHolder?.itemView
    // If the target is not laid out yet, scroll it into view. Keep focus on the current view when
    // the target exists in the adapter; otherwise return null so the default search handles it.
    if (view == null) {
      recyclerView?.scrollToPosition(targetPosition)
      return if (targetPosition in 0 until itemCount) focused else null
    }

    return view
  }
}
