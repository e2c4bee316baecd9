/*
 * Vertical grid that sends focus to the views named by its next-focus ids when the default focus
 * search returns a view for which FutureUtils.has(this, it) does not hold.
 */
package com.belvofen.webtv.client.ellas.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.ViewCompat
import androidx.leanback.widget.VerticalGridView
import com.belvofen.webtv.client.future.util.FutureUtils

class FocusHandlingVerticalGridView : VerticalGridView {
  constructor(context: Context) : super(context)

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

  constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

  override fun focusSearch(focused: View, direction: Int): View {
    // Unlike the horizontal grid, the default result is kept even when it is the focused view
    // itself, as long as FutureUtils.has(this, it) holds.
    val found = super.focusSearch(focused, direction)
    // Leaving the grid: prefer the explicit next-focus targets, otherwise keep the default result
    val next = found
            .takeIf { FutureUtils.has(this, it) }
            ?: when (direction) {
              // In right-to-left layout, left and right swap, so pressing right uses
              // nextFocusLeftId.
              FOCUS_LEFT -> findView(if (rtl) nextFocusRightId else nextFocusLeftId)
              FOCUS_RIGHT -> findView(if (rtl) nextFocusLeftId else nextFocusRightId)
              FOCUS_UP -> findView(nextFocusUpId)
              FOCUS_DOWN -> findView(nextFocusDownId)
              else -> null
            }
            ?: found

    return next ?: focused
  }

  private val rtl
    get() = ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL

  private fun findView(id: Int): View? {
    // The parent is searched before the root view, and a missing or invisible match gives null,
    // which falls back to the default result.
    val view = (parent as? View)?.findViewById<View>(id)
            ?: rootView?.findViewById(id)

    return view?.takeIf { it.visibility == View.VISIBLE }
  }
}
