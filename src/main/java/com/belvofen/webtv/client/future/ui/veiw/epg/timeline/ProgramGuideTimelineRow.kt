/*
 * A horizontal list of half-hour labels, each exactly as wide as thirty minutes in the grid, so
 * its pixel scroll matches the rows'. The fragment places it with setDay and then moves it with
 * scrollBy as the focused row scrolls. Labels are formatted when bound, so a new day only needs a
 * rebind.
 */
package com.belvofen.webtv.client.future.ui.veiw.epg.timeline

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.databinding.ProgramguideItemTimeBinding
import com.belvofen.webtv.client.future.ui.veiw.epg.util.ProgramGuideUtil
import java.text.DateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The half-hour time labels above the guide rows; it scrolls with them and never takes focus.
 */
class ProgramGuideTimelineRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    /**
     * Short time style of the default locale, such as 14:30 or 2:30 PM.
     */
    private val timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT)
    /**
     * The midnight the labels count from; set by setDay.
     */
    private var dayStartMillis = 0L

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        isFocusable = false
        descendantFocusability = FOCUS_BLOCK_DESCENDANTS
        adapter = object : Adapter<ViewHolder>() {
            override fun getItemCount() = SLOTS_PER_DAY

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
                val binding = ProgramguideItemTimeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // A fixed slot width keeps label n at exactly n slot widths from the start of the
                // day.
                binding.root.layoutParams.width = ProgramGuideUtil.convertMillisToPixel(context, SLOT_MILLIS)
                return object : ViewHolder(binding.root) {}
            }

            override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                // Example: position 3 shows dayStartMillis plus 90 minutes, 01:30.
                ProgramguideItemTimeBinding.bind(holder.itemView).text1.text =
                    timeFormat.format(Date(dayStartMillis + position * SLOT_MILLIS))
            }
        }
    }

    /**
     * Shows the day starting at [startMillis], scrolled [offsetPx] pixels from its start.
     */
    fun setDay(startMillis: Long, offsetPx: Int) {
        dayStartMillis = startMillis
        adapter?.notifyDataSetChanged()
        // Splits the offset into a slot and the part inside it. Example with 150 px slots:
        // offsetPx 4050 gives slot 27 (13:30) at offset 0, and 4100 gives slot 27 shifted 50 px
        // left.
        val slotWidth = ProgramGuideUtil.convertMillisToPixel(context, SLOT_MILLIS)
        (layoutManager as LinearLayoutManager)
            .scrollToPositionWithOffset(offsetPx / slotWidth, -(offsetPx % slotWidth))
    }

    companion object {
        private val SLOT_MILLIS = TimeUnit.MINUTES.toMillis(30)
        /**
         * 48 slots of 30 minutes cover 24 hours.
         */
        private const val SLOTS_PER_DAY = 48
    }
}
