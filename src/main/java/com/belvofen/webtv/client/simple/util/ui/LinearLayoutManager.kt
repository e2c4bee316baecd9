/*
 * Adjusts RecyclerView focus search for directional-key navigation in a linear list. In a vertical
 * list, up and down step one position after scrolling the neighbour into view. In a horizontal
 * list the default search runs, except at the first or last item, where focus is held. getPosition
 * is overridden so that views nested inside an item resolve to that item's position.
 */
package com.belvofen.webtv.client.simple.util.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.View.FOCUS_DOWN
import android.view.View.FOCUS_LEFT
import android.view.View.FOCUS_RIGHT
import android.view.View.FOCUS_UP
import androidx.recyclerview.widget.RecyclerView

open class LinearLayoutManager : androidx.recyclerview.widget.LinearLayoutManager {
    constructor(context: Context) : super(context)
    constructor(context: Context, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    override fun onInterceptFocusSearch(focused: View, direction: Int): View? = when (orientation) {
        RecyclerView.HORIZONTAL -> interceptHorizontal(focused, direction)
        RecyclerView.VERTICAL -> interceptVertical(focused, direction)
        else -> super.onInterceptFocusSearch(focused, direction)
    }

    private fun interceptVertical(focused: View, direction: Int): View? {
        val position = getPosition(focused)
        return when (direction) {
            FOCUS_UP -> {
                if (position != 0) {
                    scrollToPosition(position - 1)
                    findViewByPosition(position - 1)
                } else focused
            }
            FOCUS_DOWN -> {
                if (position != itemCount - 1) {
                    scrollToPosition(position + 1)
                    findViewByPosition(position + 1)
                } else focused
            }
            else -> null
        }
    }

    private fun interceptHorizontal(focused: View, direction: Int): View? {
        val position = getPosition(focused)
        return when (direction) {
            FOCUS_LEFT -> {
                // Returning null hands the search back to RecyclerView's default behaviour.
                if (position != 0) null
                else focused
            }
            FOCUS_RIGHT -> {
                if (position != itemCount - 1) null
                else focused
            }
            else -> null
        }
    }

    /**
     * Walks up the parent chain until it reaches a view that carries RecyclerView.LayoutParams, so
     * a focused child inside an item yields the item's layout position. A view with no layout
     * params, or with no View parent, gives NO_POSITION.
     */
    override fun getPosition(view: View): Int {
        val layoutParams = view.layoutParams ?: return RecyclerView.NO_POSITION
        return when (layoutParams) {
            is RecyclerView.LayoutParams -> layoutParams.viewLayoutPosition
            else -> {
                val parentView = view.parent as? View ?: return RecyclerView.NO_POSITION
                return getPosition(parentView)
            }
        }
    }

    override fun isAutoMeasureEnabled() = true
    override fun supportsPredictiveItemAnimations() = false
}
