/*
 * MaterialButton that collapses to its icon width when it loses focus and grows to its normal
 * width when focused. onFocusChanged calls extend or shrink, which flip isExtended and request a
 * layout. The change is animated through a delayed transition on the parent, and onMeasure then
 * uses either the given width spec or an exact collapsed width.
 */
package com.belvofen.webtv.client.future.ui.veiw

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.belvofen.webtv.client.R
import com.google.android.material.button.MaterialButton

class ExtendedFocusedButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.materialButtonStyle
) : MaterialButton(context, attrs, defStyleAttr) {

    private var isExtended = false

    /**
     * The guard skips a layout pass when the state is unchanged.
     */
    private fun setExtended(value: Boolean) {
        if (isExtended == value) return
        isExtended = value
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // When collapsed, the button is only as wide as its icon plus padding
        super.onMeasure(
            if (isExtended) widthMeasureSpec
            else View.MeasureSpec.makeMeasureSpec(calculateCollapsedWidth(), View.MeasureSpec.EXACTLY),
            heightMeasureSpec
        )
    }

    /**
     * requestLayout only schedules the measure, so the transition started right after still
     * records the old size and animates to the new one. When the parent is not a ViewGroup, the
     * size changes without animation.
     */
    private fun extend() {
        if (isExtended) return
        setExtended(true)
        val parent = parent as? ViewGroup ?: return
        TransitionManager.beginDelayedTransition(parent, AutoTransition())
    }

    private fun shrink() {
        if (isExtended.not()) return
        setExtended(false)
        val parent = parent as? ViewGroup ?: return
        TransitionManager.beginDelayedTransition(parent, AutoTransition())
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        if (focused) extend() else shrink()
    }

    /**
     * For example, 16px start padding, a 24px icon and 16px end padding give an exact width of
     * 56px.
     */
    private fun calculateCollapsedWidth() =
        paddingStart + iconSize + paddingEnd
}
