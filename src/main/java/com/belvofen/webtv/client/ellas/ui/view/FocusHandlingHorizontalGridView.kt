/*
 * Horizontal grid that sends focus to the views named by its next-focus ids when the default focus
 * search gives no usable target inside it.
 */
package com.belvofen.webtv.client.ellas.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.ViewCompat
import androidx.leanback.widget.HorizontalGridView
import com.belvofen.webtv.client.future.util.FutureUtils

class FocusHandlingHorizontalGridView : HorizontalGridView {
  constructor(context: Context) : super(context)

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

  constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

  override fun focusSearch(focused: View, direction: Int): View {
    val found = super.focusSearch(focused, direction)
    // Leaving the grid: prefer the explicit next-focus targets, otherwise keep the default result
    val next = found
            .takeIf { focused !== it && FutureUtils.has(this, it) }
            ?: when(direction) {
              // In right-to-left layout the horizontal ids swap, so pressing left looks up
              // nextFocusRightId.
              FOCUS_LEFT -> findView(if (rtl) nextFocusRightId else nextFocusLeftId)
              FOCUS_RIGHT -> findView(if (rtl) nextFocusLeftId else nextFocusRightId)
              FOCUS_UP -> findView(nextFocusUpId)
              FOCUS_DOWN -> findView(nextFocusDownId)
              else -> null
            }
            ?: found

    // When both the id lookup and the default search return nothing, focus stays on the current
    // view.
    return next ?: focused
  }

  private val rtl
    get() = ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL

  private fun findView(id: Int): View? {
    // Searches the parent first and then the whole view tree, and returns only a visible view, so
    // a hidden or absent target gives null.
    val view = (parent as? View)?.findViewById<View>(id)
            ?: rootView?.findViewById(id)

    return view?.takeIf { it.visibility == View.VISIBLE }
  }
}
