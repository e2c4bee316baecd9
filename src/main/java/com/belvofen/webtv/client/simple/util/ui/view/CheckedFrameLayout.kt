/*
 * A FrameLayout that implements Checkable with its own flag and shows that flag through drawable
 * state, so state-list backgrounds and foregrounds react when it is checked.
 */
package com.belvofen.webtv.client.simple.util.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.Checkable
import android.widget.FrameLayout

class CheckedFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), Checkable {

    private var mIsChecked = false

    override fun setChecked(checked: Boolean) {
        // Returning early when nothing changes skips a needless redraw and drawable-state rebuild.
        if (mIsChecked == checked) return
        mIsChecked = checked
        invalidate()
        refreshDrawableState()
    }

    override fun isChecked(): Boolean {
        return mIsChecked
    }

    override fun toggle() {
        isChecked = !mIsChecked
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Two extra slots are reserved so that merging both checked attributes fits; for example,
        // extraSpace 0 asks the parent for 2.
        val drawableState = super.onCreateDrawableState(extraSpace + CHECKED_STATE_SET.size)
        if (mIsChecked) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET)
        }
        return drawableState
    }

    companion object {

        /**
         * Both activated and checked are added, so selectors keyed on either state respond.
         */
        private val CHECKED_STATE_SET = intArrayOf(
            android.R.attr.state_activated,
            android.R.attr.state_checked
        )
    }
}
