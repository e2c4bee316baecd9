/*
 * Takes over RecyclerView focus search in a grid so directional keys step through item positions
 * by spanCount, scrolling the target into view first. onInterceptFocusSearch picks the horizontal
 * or vertical handler by orientation. Each handler returns one of three things: the focused view
 * itself, which keeps focus at an edge; a neighbouring item; or the result of FocusFinder run
 * inside the item's R.id.root layout. getRow and getColumn map an item's position to grid
 * coordinates.
 */
package com.belvofen.webtv.client.simple.util.ui

import android.content.Context
import android.util.AttributeSet
import android.view.FocusFinder
import android.view.View
import android.view.View.FOCUS_DOWN
import android.view.View.FOCUS_LEFT
import android.view.View.FOCUS_RIGHT
import android.view.View.FOCUS_UP
import androidx.core.content.withStyledAttributes
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.simple.util.ui.view.RxFocusedFrameLayout

open class GridLayoutManager : androidx.recyclerview.widget.GridLayoutManager {

    /**
     * These are read from XML attributes in the attrs constructor; the other constructors leave
     * them false.
     */
    private var blockFocusDown = false
    private var blockFocusUp = false
    private var blockFocusStart = false
    private var blockFocusEnd = false

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int)
            : super(context, attrs, defStyleAttr, defStyleRes) {
        if (attrs != null) {
            context.withStyledAttributes(attrs, R.styleable.GridLayoutManager) {
                blockFocusDown = getBoolean(R.styleable.GridLayoutManager_blockFocusDown, blockFocusDown)
                blockFocusUp = getBoolean(R.styleable.GridLayoutManager_blockFocusUp, blockFocusUp)
                blockFocusStart = getBoolean(R.styleable.GridLayoutManager_blockFocusStart, blockFocusStart)
                blockFocusEnd = getBoolean(R.styleable.GridLayoutManager_blockFocusEnd, blockFocusEnd)
            }
        }
    }

    constructor(context: Context, spanCount: Int) : super(context, spanCount)
    constructor(context: Context, spanCount: Int, orientation: Int, reverseLayout: Boolean)
            : super(context, spanCount, orientation, reverseLayout)


    override fun onInterceptFocusSearch(focused: View, direction: Int): View? = when (orientation) {
        RecyclerView.HORIZONTAL -> interceptHorizontal(focused, direction)
        RecyclerView.VERTICAL -> interceptVertical(focused, direction)
        else -> super.onInterceptFocusSearch(focused, direction)
    }

    /**
     * With spanCount 4, position 9 gives row 2 in a vertical grid. In a horizontal one it gives
     * row 1, because rows run across the spans.
     */
    fun getRow(view: View): Int {
        val orientation = orientation
        val position = getPosition(view)
        return if (orientation == RecyclerView.VERTICAL) {
            position / spanCount
        } else {
            position % spanCount
        }
    }

    /**
     * This mirrors getRow: with spanCount 4, position 9 is column 1 in a vertical grid and column
     * 2 in a horizontal one.
     */
    fun getColumn(view: View): Int {
        val orientation = orientation
        val position = getPosition(view)
        return if (orientation == RecyclerView.VERTICAL) {
            position % spanCount
        } else {
            position / spanCount
        }
    }

    private fun interceptHorizontal(focused: View, direction: Int): View? {
        val position = getPosition(focused)
        // Left and right step by spanCount. With spanCount 3 and 9 items, position 4 gives index 1
        // and maxRow is 3, so right targets position 7.
        val row = position / spanCount
        val maxRow = itemCount / spanCount

        var next = when (direction) {
            FOCUS_LEFT -> {
                if (row != 0) {
                    // Scrolling first asks for the target to be laid out. findViewByPosition can
                    // still return null if the target is not yet attached, and that sends the
                    // search to the fallback below.
                    scrollToPosition(position - spanCount)
                    findViewByPosition(position - spanCount)
                } else focused
            }
            FOCUS_RIGHT -> {
                if (row != maxRow) {
                    scrollToPosition(position + spanCount)
                    findViewByPosition(position + spanCount)
                } else focused
            }
            else -> null
        }

        if (next == null) {
            // The fallback only looks inside the focused view's own R.id.root subtree. If there is
            // no such view, returning null lets RecyclerView run its default search; if
            // FocusFinder finds no match, focus stays in place.
            val frameLayout = focused.findViewById<RxFocusedFrameLayout>(R.id.root) ?: return null
            val focusFinder = FocusFinder.getInstance()
            next = focusFinder.findNextFocus(frameLayout, focused, direction) ?: focused
        }

        return next
    }

    private fun interceptVertical(focused: View, direction: Int): View? {
        val position = getPosition(focused)
        // Up and down step by spanCount here as well, so with spanCount 3, position 5 goes up to 2
        // or down to 8.
        val column = position / spanCount
        val maxColumn = itemCount / spanCount

        var next = when (direction) {
            FOCUS_UP -> {
                if (column != 0) {
                    scrollToPosition(position - spanCount)
                    findViewByPosition(position - spanCount)
                } else focused
            }
            FOCUS_DOWN -> {
                if (column != maxColumn) {
                    scrollToPosition(position + spanCount)
                    findViewByPosition(position + spanCount)
                } else focused
            }
            // Right moves to the next position, crossing into the following row after the last
            // span, and stops at the last item.
            FOCUS_RIGHT -> {
                if (position != itemCount - 1) {
                    scrollToPosition(position + 1)
                    findViewByPosition(position + 1)
                } else focused
            }
            else -> null
        }

        if (next == null) {
            val frameLayout = focused.findViewById<RxFocusedFrameLayout>(R.id.root) ?: return null
            val focusFinder = FocusFinder.getInstance()
            next = focusFinder.findNextFocus(frameLayout, focused, direction) ?: focused
        }

        return next
    }

    override fun isAutoMeasureEnabled() = false
    override fun supportsPredictiveItemAnimations() = false
}
