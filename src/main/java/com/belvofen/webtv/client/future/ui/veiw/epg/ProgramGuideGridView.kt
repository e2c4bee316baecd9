/*
 * A vertical list of channel rows with no item animator, so the full rebinds after each jump or
 * data change appear at once. The grid takes focus itself only when no cell inside a row can.
 */
package com.belvofen.webtv.client.future.ui.veiw.epg

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The vertical list of guide rows, one per channel.
 */
class ProgramGuideGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    init {
        layoutManager = LinearLayoutManager(context)
        itemAnimator = null
        descendantFocusability = FOCUS_AFTER_DESCENDANTS
    }
}
