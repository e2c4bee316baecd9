/*
 * Scrolls a RecyclerView to a given adapter position, so that scrolling can be passed around as a
 * plain function.
 */
package com.belvofen.webtv.client.simple.ui.fragment.tv

import androidx.recyclerview.widget.RecyclerView

object ScrollToPositionAction : Function2<RecyclerView, Int, Unit> {
    override fun invoke(view: RecyclerView, position: Int) {
        view.scrollToPosition(position)
    }
}
