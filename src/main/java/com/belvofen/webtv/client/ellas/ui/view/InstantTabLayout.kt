/*
 * Extends the Material tab layout so that directional focus leaving the tabs moves to the views
 * named by the nextFocus ids. Those views are looked up first under the parent and then in the
 * whole root hierarchy.
 */
package com.belvofen.webtv.client.ellas.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.ViewCompat
import com.google.android.material.tabs.TabLayout

class InstantTabLayout : TabLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    // When no other tab lies in the given direction, continue with the configured nextFocus*Id views
    override fun focusSearch(focused: View?, direction: Int): View? {
        // A search that returns the focused view itself counts as no move. If no fallback view is
        // found either, focus stays on the current view instead of returning null.
        return (super.focusSearch(focused, direction).takeIf { it != focused }
                ?: when (direction) {
                    // In right-to-left layouts left and right swap, so FOCUS_LEFT uses
                    // nextFocusRightId.
                    FOCUS_LEFT -> findView(if (isRtl()) nextFocusRightId else nextFocusLeftId)
                    FOCUS_RIGHT -> findView(if (isRtl()) nextFocusLeftId else nextFocusRightId)
                    FOCUS_UP -> findView(nextFocusUpId)
                    FOCUS_DOWN -> findView(nextFocusDownId)
                    else -> null
                })
                ?: focused
    }

    private fun isRtl(): Boolean = ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL
    /**
     * Searches the direct parent's subtree first, then falls back to the root view when the parent
     * is not a View or lacks the id.
     */
    private fun findView(id: Int): View? = parent
            .takeIf { it is View }
            ?.let { parent ->
                (parent as View).findViewById<View?>(id)
            }
            ?: rootView?.findViewById(id)
}
