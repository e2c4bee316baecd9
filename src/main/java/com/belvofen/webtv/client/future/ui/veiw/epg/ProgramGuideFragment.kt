/*
 * setData or updateData stores the channels and the per-channel schedule map, then rebinds every
 * row. Each row builds its cells through rowOf and places itself at the shared pixel offset
 * offsetPx through scrollRowTo. When the focused row scrolls, scrollAllBy adds the distance to
 * offsetPx and moves the timeline and every other attached row by the same amount. Rows bound
 * later catch up from offsetPx. The jump methods first set offsetPx in scrollToTime, then focus a
 * cell after layout. All of them need the view, so they only act between onCreateView and
 * onDestroyView.
 */
package com.belvofen.webtv.client.future.ui.veiw.epg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.databinding.ProgramguideFragmentBinding
import com.belvofen.webtv.client.databinding.ProgramguideItemRowBinding
import com.belvofen.webtv.client.databinding.ViewFutureEpgItemProgramContainerBinding
import com.belvofen.webtv.client.future.ui.veiw.epg.entity.ProgramGuideChannel
import com.belvofen.webtv.client.future.ui.veiw.epg.entity.ProgramGuideSchedule
import com.belvofen.webtv.client.future.ui.veiw.epg.row.ProgramGuideRowGridView
import com.belvofen.webtv.client.future.ui.veiw.epg.util.ProgramGuideUtil
import java.util.Date
import java.util.concurrent.TimeUnit
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId

/**
 * Program guide: one row of schedules per channel on a shared time axis of one day, with a
 * timeline above. All rows and the timeline scroll together; subclasses react to clicks, long
 * clicks and the focused (selected) schedule.
 */
abstract class ProgramGuideFragment<T> : Fragment() {

    /**
     * Selects what setState shows: the progress bar, the grid with its timeline, or the error
     * text; an Error may carry a null message, which leaves that text empty.
     */
    sealed class State {
        object Loading : State()
        object Content : State()
        data class Error(val errorMessage: String?) : State()
    }

    /**
     * The day the guide shows.
     */
    var currentDate: Date = Date()

    /**
     * Non-null only between onCreateView and onDestroyView; subclasses may read it but cannot
     * replace it.
     */
    protected var programGuideGrid: ProgramGuideGridView? = null
        private set

    private var binding: ProgramguideFragmentBinding? = null
    private var channels: List<ProgramGuideChannel> = emptyList()
    /**
     * Maps a channel id to that channel's raw schedules, in any order and possibly overlapping;
     * rowOf turns them into the cells of one row.
     */
    private var routine: Map<String, List<ProgramGuideSchedule<T>>> = emptyMap()
    /**
     * Midnight of the shown day in the device's time zone, as epoch millis; every pixel offset in
     * the guide is measured from it, and it stays at today until setData moves it.
     */
    private var dayStartMillis = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()

    /**
     * Horizontal scroll of every row and of the timeline, in pixels from the start of the day.
     */
    private var offsetPx = 0

    /**
     * Reads channels on each bind, so notifyDataSetChanged after changing channels, routine,
     * dayStartMillis or offsetPx rebuilds and repositions every visible row.
     */
    private val rowsAdapter = object : RecyclerView.Adapter<ProgramGuideFragment<T>.RowHolder>() {
        override fun getItemCount() = channels.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            RowHolder(ProgramguideItemRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: ProgramGuideFragment<T>.RowHolder, position: Int) = holder.bind(channels[position])
    }

    /**
     * schedules is replaced on every bind, so a recycled holder never keeps cells of the channel
     * it showed before.
     */
    private inner class RowHolder(val binding: ProgramguideItemRowBinding) : RecyclerView.ViewHolder(binding.root) {
        var schedules: List<ProgramGuideSchedule<T>> = emptyList()

        private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = schedules.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val item = ViewFutureEpgItemProgramContainerBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false).root
                return object : RecyclerView.ViewHolder(item) {}
            }

            // Every listener is set or cleared on each bind, because a recycled cell would
            // otherwise keep the callbacks of its previous schedule; gaps get none, so they report
            // no click, long click or selection.
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val schedule = schedules[position]
                // Relies on the container layout's root being a ProgramGuideItemView; any other
                // root fails this cast.
                val item = holder.itemView as com.belvofen.webtv.client.future.ui.veiw.epg.item.ProgramGuideItemView
                item.setValues(schedule, viewLifecycleOwner)
                if (schedule.isGap) {
                    item.setOnClickListener(null)
                    item.setOnLongClickListener(null)
                    item.onFocusChangeListener = null
                } else {
                    item.setOnClickListener { onScheduleClicked(schedule) }
                    // Returning true consumes the long press, so no click follows it.
                    item.setOnLongClickListener { onScheduleLongClicked(schedule); true }
                    item.setOnFocusChangeListener { _, hasFocus ->
                        if (hasFocus) {
                            // The open hook runs before the abstract callback; losing focus
                            // reports nothing.
                            setSelectedSchedule(schedule)
                            onScheduleSelected(schedule)
                        }
                    }
                }
            }
        }

        init {
            binding.row.adapter = adapter
            // The scrollBy calls on the other rows fire their listeners too, but those rows have
            // no focus, so the sync does not echo back.
            binding.row.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Only the row the viewer moves in drives the others.
                    if (dx != 0 && recyclerView.hasFocus()) scrollAllBy(recyclerView, dx)
                }
            })
        }

        /**
         * Order matters: the new schedules must be in the adapter before scrollRowTo looks up the
         * cell at the current offset among them.
         */
        fun bind(channel: ProgramGuideChannel) {
            binding.programguideChannelContainer.programguideChannelName.text = channel.name
            binding.programguideChannelContainer.programguideChannelNumber.text = channel.number.toString()
            schedules = rowOf(channel.id)
            adapter.notifyDataSetChanged()
            scrollRowTo(binding.row, schedules)
        }
    }

    /**
     * The timeline is placed from the current dayStartMillis and offsetPx, so a view recreated
     * after onDestroyView returns to the last scroll position.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = ProgramguideFragmentBinding.inflate(inflater, container, false)
        this.binding = binding
        programGuideGrid = binding.programguideGrid
        binding.programguideGrid.adapter = rowsAdapter
        binding.programguideTimeRow.setDay(dayStartMillis, offsetPx)
        return binding.root
    }

    /**
     * rowsAdapter outlives the view as a field, so the grid is detached from it; nulling binding
     * and the grid makes later calls such as setState and focusSchedule return early.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        programGuideGrid?.adapter = null
        binding = null
        programGuideGrid = null
    }

    /**
     * Does nothing without a view. Content shows the grid and timeline together; every other state
     * hides both, and the error text is cleared unless the state is Error.
     */
    fun setState(state: State) {
        val binding = binding ?: return
        binding.progress.isVisible = state == State.Loading
        binding.programguideGrid.isVisible = state == State.Content
        binding.programguideTimeRow.isVisible = state == State.Content
        binding.programguideErrorMessage.isVisible = state is State.Error
        binding.programguideErrorMessage.text = (state as? State.Error)?.errorMessage
    }

    /**
     * Shows a new day: [routine] holds the schedules of each channel id.
     */
    fun setData(
        channels: List<ProgramGuideChannel>,
        routine: Map<String, List<ProgramGuideSchedule<T>>>,
        date: LocalDate
    ) {
        // offsetPx is not reset, so the same time of day stays at the left edge on the new day.
        dayStartMillis = date.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        updateData(channels, routine)
    }

    /**
     * Replaces the schedules of the shown day, keeping the scroll position.
     */
    fun updateData(channels: List<ProgramGuideChannel>, routine: Map<String, List<ProgramGuideSchedule<T>>>) {
        this.channels = channels
        this.routine = routine
        // The timeline is relabelled because dayStartMillis may have changed.
        binding?.programguideTimeRow?.setDay(dayStartMillis, offsetPx)
        rowsAdapter.notifyDataSetChanged()
    }

    /**
     * Scrolls to the channel [channelId] (or the first channel) and to its program [programId],
     * or else to what is on now, and focuses that program.
     */
    fun autoScrollToBestProgramme(channelId: String?, programId: Long) {
        // An unknown or null channelId gives -1, coerced to 0, so the first channel is used; an
        // empty channel list returns without scrolling.
        val channelIndex = channels.indexOfFirst { it.id == channelId }.coerceAtLeast(0)
        val channel = channels.getOrNull(channelIndex) ?: return
        val schedules = rowOf(channel.id)
        // Gaps are excluded because they all carry id -1. If no program matches, the live cell is
        // used, else the first cell, which rowOf supplies as a whole-day gap even for a channel
        // with no programs.
        val index = schedules.indexOfFirst { it.id == programId && !it.isGap }
            .takeIf { it >= 0 }
            ?: schedules.indexOfFirst { it.isLive }.takeIf { it >= 0 }
            ?: 0
        val schedule = schedules.getOrNull(index) ?: return
        // Scrolling before focusing rebinds the rows at the new offset, so the focus request finds
        // the target cell already placed.
        scrollToTime(schedule.startsAtMillis)
        focusSchedule(channelIndex, index)
    }

    fun scrollToChannelWithId(channelId: String, smooth: Boolean) {
        // Unlike autoScrollToBestProgramme, an unknown channel does nothing. Without a live cell,
        // index 0 (the row's first cell) is used; the clock is only a fallback for an empty row.
        val channelIndex = channels.indexOfFirst { it.id == channelId }.takeIf { it >= 0 } ?: return
        val schedules = rowOf(channelId)
        val index = schedules.indexOfFirst { it.isLive }.coerceAtLeast(0)
        scrollToTime(schedules.getOrNull(index)?.startsAtMillis ?: System.currentTimeMillis())
        if (smooth) programGuideGrid?.smoothScrollToPosition(channelIndex)
        focusSchedule(channelIndex, index)
    }

    /**
     * Does nothing by default; it is called on focus, right before onScheduleSelected.
     */
    open fun setSelectedSchedule(schedule: ProgramGuideSchedule<T>) {}

    abstract fun onScheduleClicked(programGuideSchedule: ProgramGuideSchedule<T>)

    abstract fun onScheduleLongClicked(programGuideSchedule: ProgramGuideSchedule<T>)

    abstract fun onScheduleSelected(programGuideSchedule: ProgramGuideSchedule<T>)

    /**
     * Brings the channel's row into the grid, then focuses the cell at index inside it. The post
     * waits until the row has laid out its cells at the new position; a row or cell that is not
     * laid out is skipped without focusing anything.
     */
    private fun focusSchedule(channelIndex: Int, index: Int) {
        val grid = programGuideGrid ?: return
        grid.scrollToPosition(channelIndex)
        // The rows are views only once the grid has laid them out (it is hidden while loading).
        grid.doOnLayout {
            val row = grid.findViewHolderForAdapterPosition(channelIndex) as? ProgramGuideFragment<*>.RowHolder
            row?.binding?.row?.let { rowView ->
                rowView.post { rowView.layoutManager?.findViewByPosition(index)?.requestFocus() }
            }
        }
    }

    /**
     * Puts [timeMillis] half an hour from the left edge of every row.
     */
    private fun scrollToTime(timeMillis: Long) {
        val context = context ?: return
        // Example: at 300 px per hour, a program at 14:00 puts 13:30 at the edge, so offsetPx is
        // 13.5 × 300 = 4050; a program at 00:10 gives a negative span, which is clamped to 0, the
        // start of the day.
        offsetPx = ProgramGuideUtil.convertMillisToPixel(context, timeMillis - dayStartMillis - HALF_HOUR)
            .coerceAtLeast(0)
        binding?.programguideTimeRow?.setDay(dayStartMillis, offsetPx)
        // The rebind makes each row's scrollRowTo move it to the new offset.
        rowsAdapter.notifyDataSetChanged()
    }

    /**
     * offsetPx is updated even without a view, so it stays the sum of all user scrolls; the source
     * row has already moved itself and is skipped.
     */
    private fun scrollAllBy(source: RecyclerView, dx: Int) {
        offsetPx += dx
        val binding = binding ?: return
        binding.programguideTimeRow.scrollBy(dx, 0)
        for (i in 0 until binding.programguideGrid.childCount) {
            // Each grid child is a row item layout, so the horizontal list is looked up inside it;
            // children without one are ignored.
            val row = binding.programguideGrid.getChildAt(i).findViewById<ProgramGuideRowGridView>(com.belvofen.webtv.client.R.id.row)
            if (row != null && row != source) row.scrollBy(dx, 0)
        }
    }

    /**
     * Turns offsetPx back into a time, finds the first cell ending after it, and places that cell
     * at its own pixel start minus offsetPx. Example at 300 px per hour: offsetPx 4050 gives
     * 13:30, so a 13:00–14:00 cell starting at 3900 px gets offset -150, beginning 150 px left of
     * the edge. The divisor is clamped to 1 to avoid division by zero.
     */
    private fun scrollRowTo(row: RecyclerView, schedules: List<ProgramGuideSchedule<T>>) {
        val context = context ?: return
        val time = dayStartMillis + offsetPx * TimeUnit.HOURS.toMillis(1) /
                ProgramGuideUtil.convertMillisToPixel(context, TimeUnit.HOURS.toMillis(1)).coerceAtLeast(1)
        // A time past every cell's end gives -1, coerced to the first cell.
        val index = schedules.indexOfFirst { time < it.endsAtMillis }.coerceAtLeast(0)
        // Only an empty row returns here; rowOf always yields at least one cell.
        val start = schedules.getOrNull(index)?.startsAtMillis ?: return
        (row.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
            index,
            ProgramGuideUtil.convertMillisToPixel(context, start - dayStartMillis) - offsetPx
        )
    }

    /**
     * The schedules of one channel over the whole day, clipped to it, with gaps filled so that
     * every row starts at midnight.
     */
    private fun rowOf(channelId: String): List<ProgramGuideSchedule<T>> {
        // Walks the sorted schedules with time as the end of the last cell placed. Each schedule
        // is clipped to the remaining day and dropped if nothing is left, so overlaps lose to
        // earlier programs; a gap is added before it if it starts later. Example: programs 23:00
        // (previous day)–01:00 and 02:00–03:00 become 00:00–01:00, a gap 01:00–02:00, 02:00–03:00,
        // and a gap 03:00–24:00. Clipped copies keep their ids, so id lookups still find them.
        val dayEnd = dayStartMillis + TimeUnit.DAYS.toMillis(1)
        val result = arrayListOf<ProgramGuideSchedule<T>>()
        var time = dayStartMillis
        for (schedule in routine[channelId].orEmpty().sortedBy { it.startsAtMillis }) {
            val start = schedule.startsAtMillis.coerceAtLeast(time)
            val end = schedule.endsAtMillis.coerceAtMost(dayEnd)
            if (end <= start) continue
            if (start > time) result.add(ProgramGuideSchedule.createGap(time, start, channelId))
            result.add(schedule.copy(startsAtMillis = start, endsAtMillis = end))
            time = end
        }
        if (time < dayEnd) result.add(ProgramGuideSchedule.createGap(time, dayEnd, channelId))
        return result
    }

    companion object {
        private val HALF_HOUR = TimeUnit.MINUTES.toMillis(30)
    }
}
