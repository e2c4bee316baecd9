/*
 * requestChildFocus records which direct child last held focus. requestFocus tries that child
 * first, then a focusable found by a depth-first search, then the default behaviour. focusSearch
 * falls back to the view whose id was read from the styled attribute when no target is found.
 * Instance state wraps the parent state in a Bundle together with the id of the remembered child.
 */
package com.belvofen.webtv.client.future.ui.veiw

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.modern.util.bundleOf

/**
 * [ConstraintLayout] that remembers its last focused child and gives focus back to it when
 * focus is requested again. Optionally keeps focus on a given child when a focus search
 * finds nothing.
 */
class FocusKeeper @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var focusedView: View? = null

    /**
     * Read from index 0 of the FocusKeeper styleable. When it stays NO_ID, focusSearch adds no
     * fallback.
     */
    private var keepFocusInside = NO_ID

    init {
        isFocusable = true
        isFocusableInTouchMode = true
        // With this setting, the layout takes focus itself only when none of its descendants
        // accepts it.
        descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        if (attrs != null) with(context.obtainStyledAttributes(attrs, R.styleable.FocusKeeper)) {
            keepFocusInside = getInteger(0, keepFocusInside)
            recycle()
        }
    }

    override fun focusSearch(focused: View?, direction: Int): View? =
        super.focusSearch(focused, direction).let { founded ->
            when (keepFocusInside) {
                NO_ID -> founded
                else -> founded ?: findViewById(keepFocusInside)
            }
        }

    override fun onSaveInstanceState(): Parcelable = bundleOf(
        "outState" to super.onSaveInstanceState(),
        "viewId" to (focusedView?.id ?: NO_ID)
    )

    override fun onRestoreInstanceState(state: Parcelable?) {
        val bundle = state as? Bundle
        // The id is resolved before the parent state is restored. An id of NO_ID, or an id no
        // longer in the tree, leaves focusedView null.
        focusedView = findViewById<View>(bundle?.getInt("viewId", NO_ID) ?: NO_ID)
        super.onRestoreInstanceState(bundle?.getParcelable("outState"))
    }

    /**
     * child is the direct child that contains the newly focused view, not necessarily that view
     * itself.
     */
    override fun requestChildFocus(child: View, focused: View?) {
        super.requestChildFocus(child, focused)
        focusedView = child
    }

    /**
     * Each takeIf turns a refused request (false) into null, so the elvis chain moves on to the
     * next fallback.
     */
    override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?) =
        focusedView?.requestFocus(direction, previouslyFocusedRect)?.takeIf { it }
            ?: findFocusableView(this)?.takeIf { it !== this }
                ?.requestFocus(direction, previouslyFocusedRect)?.takeIf { it }
            ?: super.requestFocus(direction, previouslyFocusedRect)

    companion object {
        // Searches depth-first in child order. Only a focusable ViewGroup with no children can be
        // returned, and views that are not ViewGroups are never inspected.
        private fun findFocusableView(root: ViewGroup): View? {
            val count = root.childCount
            if (count == 0 && root.isFocusable) return root
            val viewGroups = (0 until count)
                .mapNotNull(root::getChildAt)
                .filterIsInstance<ViewGroup>()
                .firstNotNullOfOrNull(::findFocusableView)
            return viewGroups
        }
    }
}
