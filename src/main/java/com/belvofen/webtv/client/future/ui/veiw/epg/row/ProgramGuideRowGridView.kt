/*
 * A horizontal list of one channel's cells with no item animations. It never takes focus itself,
 * only its cells do, and the fragment keeps all rows in step through their scroll listeners and
 * scrollBy.
 */
package com.belvofen.webtv.client.future.ui.veiw.epg.row

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The programs of one channel, laid out on the guide's time axis from the start of the day.
 */
class ProgramGuideRowGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        itemAnimator = null
        isFocusable = false
        descendantFocusability = FOCUS_AFTER_DESCENDANTS
    }
}
