/*
 * Overrides focus search for a vertical list so D-pad moves at its edges are decided here:
 * returning the focused view keeps focus where it is, while some edge moves take whatever view the
 * fragment's scroll methods return as the new target.
 */
package com.belvofen.webtv.client.simple.ui.fragment.tv

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.simple.util.ui.LinearLayoutManager

internal class ChannelListLayoutManager(
    private val isRtl: Boolean,
    private val fragment: ProgramGuideDialogFragment,
    context: Context
) : LinearLayoutManager(context, RecyclerView.VERTICAL, false) {

    override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
        val position = getPosition(focused)
        return when (direction) {
            // Returning focused blocks the move; the two horizontal cases swap roles when isRtl is
            // set, and UP from row 0 goes to the fragment's scrollToSelectedDate result.
            View.FOCUS_RIGHT -> if (isRtl) focused else fragment.scrollToCurrentChannel()
            View.FOCUS_DOWN -> if (position == itemCount - 1) focused else super.onInterceptFocusSearch(focused, direction)
            View.FOCUS_UP -> if (position == 0) fragment.scrollToSelectedDate() else super.onInterceptFocusSearch(focused, direction)
            View.FOCUS_LEFT -> if (isRtl) fragment.scrollToCurrentChannel() else focused
            else -> super.onInterceptFocusSearch(focused, direction)
        }
    }
}
