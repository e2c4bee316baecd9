/*
 * Focus rules for a vertical list: both list ends hold focus, one horizontal side holds it, and
 * the other side uses the view returned by the fragment's scrollToCurrentProgram as the target.
 */
package com.belvofen.webtv.client.simple.ui.fragment.tv

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.simple.util.ui.LinearLayoutManager

internal class ProgramListLayoutManager(
    private val isRtl: Boolean,
    private val fragment: ProgramGuideDialogFragment,
    context: Context
) : LinearLayoutManager(context, RecyclerView.VERTICAL, false) {

    override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
        // With 5 items, DOWN from position 4 or UP from position 0 returns focused, so focus stays
        // put; other positions use the default search.
        val position = getPosition(focused)

        return when (direction) {
            View.FOCUS_RIGHT -> if (isRtl) fragment.scrollToCurrentProgram() else focused
            View.FOCUS_DOWN -> if (position == itemCount - 1) focused else super.onInterceptFocusSearch(focused, direction)
            View.FOCUS_UP -> if (position == 0) focused else super.onInterceptFocusSearch(focused, direction)
            View.FOCUS_LEFT -> if (isRtl) focused else fragment.scrollToCurrentProgram()
            else -> super.onInterceptFocusSearch(focused, direction)
        }
    }
}
