/*
 * Scrolls the program list to the first program on air and, after a 100 ms delay, moves focus to
 * that item's view.
 */
package com.belvofen.webtv.client.simple.ui.fragment.tv

import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.simple.util.postRequestFocus

object ScrollToCurrentProgramAction : Function2<RecyclerView, List<TvChannelProgram>, Unit> {

    override fun invoke(view: RecyclerView, programs: List<TvChannelProgram>) {
        // If no program is current, the index is -1, so no scroll happens, though the delayed
        // focus attempt still runs with -1.
        val index = programs.indexOfFirst { it.isCurrent }
        if (index >= 0) view.scrollToPosition(index)
        // Focus the item after the list has had time to lay it out
        view.postDelayed({
            // If the item is still not laid out after the delay, findViewByPosition returns null
            // and focus is skipped.
            view.layoutManager?.findViewByPosition(index)?.let {
                it.postRequestFocus()
            }
        }, 100)
    }
}
