package com.belvofen.webtv.client.simple.util.ui.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * Frame layout that gives focus back to the descendant that last held it when focus re-enters it.
 */
class PersistentFocusWrapper @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private var selectedView: View? = null

    /** Directions in which focus entering the wrapper goes back to the last focused view; null for all. */
    private var persistedDirections: IntArray? = null

    fun persistFocusVertical() {
        persistedDirections = intArrayOf(View.FOCUS_UP, View.FOCUS_DOWN)
    }

    private fun persists(direction: Int) = persistedDirections?.contains(direction) ?: true

    fun setSelectedView(view: View?) {
        selectedView = view
    }

    private val restorableView: View?
        get() = selectedView?.takeIf { it.isAttachedToWindow && it.isFocusable && isDescendant(it) }

    private fun isDescendant(view: View): Boolean {
        var parent = view.parent
        while (parent != null) {
            if (parent === this) return true
            parent = parent.parent
        }
        return false
    }

    override fun requestChildFocus(child: View?, focused: View?) {
        super.requestChildFocus(child, focused)
        selectedView = focused
    }

    override fun addFocusables(views: ArrayList<View>, direction: Int, focusableMode: Int) {
        val view = restorableView
        if (hasFocus() || view == null || !persists(direction)) {
            super.addFocusables(views, direction, focusableMode)
        } else {
            views.add(view)
        }
    }

    override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        return restorableView?.takeIf { persists(direction) }?.requestFocus(direction, previouslyFocusedRect) == true ||
            super.requestFocus(direction, previouslyFocusedRect)
    }
}
