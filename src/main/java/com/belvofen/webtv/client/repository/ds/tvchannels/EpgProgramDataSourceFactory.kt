/*
 * Supplies paged TV guide entries for one channel, keyed by a Date that moves one day per page.
 * Each load asks TvRepository for that key's programs and keeps only the first emission. The
 * programs are then padded with empty entries wherever the day has no programme, and any entry
 * longer than three hours is cut into pieces. The initial load returns keys one day either side of
 * the constructor's date. Forward loads then step ahead and backward loads step back from the key
 * they were given.
 */
package com.belvofen.webtv.client.repository.ds.tvchannels

import android.content.Context
import androidx.paging.PageKeyedDataSource
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.ds.BasePagedDataSourceFactory
import com.belvofen.webtv.client.repository.util.toCalendar
import io.reactivex.Single
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

class EpgProgramDataSourceFactory(
        val date: Date,
        context: Context,
        val channelId: String
) : BasePagedDataSourceFactory<TvChannelProgram, Date>() {

    private val tvRepository = TvRepository.getInstance(context)

    override fun getInitialData(params: PageKeyedDataSource.LoadInitialParams<Date>):
            Single<InitialResult<TvChannelProgram, Date>> =
            tvRepository.getProgramsForChannel(channelId, date)
                    .map {
                        // For a starting day D, the keys are D-1 and D+1. firstOrError makes the
                        // Single fail with NoSuchElementException if the repository completes
                        // without emitting.
                        InitialResult(
                                previousPage = date.add(Calendar.DAY_OF_MONTH, -1),
                                nextPage = date.add(Calendar.DAY_OF_MONTH, 1),
                                items = fillGapsAndSplitIfNeeded(it, date)
                        )
                    }.firstOrError()

    override fun getNextData(params: PageKeyedDataSource.LoadParams<Date>):
            Single<PagedResult<TvChannelProgram, Date>> {
        val date = params.key
        return tvRepository.getProgramsForChannel(channelId, date)
                .map {
                    PagedResult(
                            nextPage = date.add(Calendar.DAY_OF_MONTH, 1),
                            items = fillGapsAndSplitIfNeeded(it, date)
                    )
                }.firstOrError()
    }

    override fun getPreviousData(params: PageKeyedDataSource.LoadParams<Date>):
            Single<PagedResult<TvChannelProgram, Date>> {
        val date = params.key
        return tvRepository.getProgramsForChannel(channelId, date)
                .map {
                    // The earlier day goes in nextPage, so the next backward load receives D-2
                    // after D-1.
                    PagedResult(
                            nextPage = date.add(Calendar.DAY_OF_MONTH, -1),
                            items = fillGapsAndSplitIfNeeded(it, date)
                    )
                }.firstOrError()
    }

    private fun fillGapsAndSplitIfNeeded(programs: List<TvChannelProgram>, date: Date) =
            splitIfNeeded(fillGaps(programs, date))

    // Inserts empty programs wherever the day has no scheduled program
    private fun fillGaps(programs: List<TvChannelProgram>, date: Date): List<TvChannelProgram> {
        val result = mutableListOf<TvChannelProgram?>()
        // These day bounds, in the default time zone, close the leading gap before the first
        // programme and the trailing gap after the last one.
        val start = date.copy(hour = 0, minute = 0, second = 0, millisecond = 0)
        val stop = date.copy(hour = 23, minute = 59, second = 59, millisecond = 99)

        // With no programs, the whole day becomes a single empty entry.
        if (programs.isEmpty()) return listOfNotNull(emptyProgram(start, stop))

        // Example: programs 8:00–9:00 and 10:00–11:00 give empty 0:00–8:00, program, empty
        // 9:00–10:00, program, then empty from 11:00 to the day's end. Back-to-back or overlapping
        // programs give no gap entry.
        programs.forEachSectioned { previous, current, next ->
            if (previous == null) result.add(emptyProgram(start, current.start))
            result.add(current)
            result.add(if (next != null) emptyProgram(current.stop, next.start)
                    else emptyProgram(current.stop, stop))
        }

        // Gaps that emptyProgram dropped are null and are removed here.
        return result.filterNotNull()
    }

    private fun splitIfNeeded(programs: List<TvChannelProgram>): List<TvChannelProgram> =
            programs.map { splitIfNeeded(it) }.flatten()

    /**
     * Recursively cuts one entry. A 7-hour programme becomes 3h, 3h and 1h pieces, each copied
     * with its own start and stop.
     */
    private fun splitIfNeeded(program: TvChannelProgram): List<TvChannelProgram> =
            if (program.duration <= maxProgramDuration) listOf(program)
            else mutableListOf<TvChannelProgram>().also {
                it.add(program.copy(start = program.start,
                        stop = program.start + maxProgramDuration))
                it.addAll(splitIfNeeded(program.copy(start = program.start + maxProgramDuration,
                        stop = program.stop)))
            }

    companion object {
        /**
         * Three hours in milliseconds, 10,800,000, added directly to Date.time by the plus
         * operator.
         */
        private val maxProgramDuration = TimeUnit.HOURS.toMillis(3)

        private operator fun Date.plus(millis: Long) = Date(this.time + millis)

        /**
         * Builds a new TvChannelProgram via its copy constructor, then overwrites only the times.
         */
        private fun TvChannelProgram.copy(start: Date, stop: Date) =
                TvChannelProgram(this).also {
                    it.start = start
                    it.stop = stop
                }

        /**
         * Reads a field in the default Calendar time zone.
         */
        private fun Date.get(calendarField: Int) =
                Calendar.getInstance().apply { timeInMillis = this@get.time }.get(calendarField)

        /**
         * Keeps the receiver's year, month and day by default, reading them per call, and replaces
         * the time-of-day fields.
         */
        private fun Date.copy(year: Int = get(Calendar.YEAR),
                              month: Int = get(Calendar.MONTH),
                              day: Int = get(Calendar.DAY_OF_MONTH),
                              hour: Int,
                              minute: Int,
                              second: Int,
                              millisecond: Int) =
                Calendar.getInstance().apply {
                    set(Calendar.YEAR, year)
                    set(Calendar.MONTH, month)
                    set(Calendar.DAY_OF_MONTH, day)
                    set(Calendar.HOUR_OF_DAY, hour)
                    set(Calendar.MINUTE, minute)
                    set(Calendar.SECOND, second)
                    set(Calendar.MILLISECOND, millisecond)
                }.timeInMillis.let { Date(it) }

        /**
         * Calendar.add carries over month and year ends, so the last day of a month plus one gives
         * the first of the next.
         */
        private fun Date.add(calendarField: Int, amount: Int) = toCalendar().apply {
            add(calendarField, amount)
        }.timeInMillis.let { Date(it) }

        /**
         * Returns null for zero or negative spans, which is how adjacent or overlapping programmes
         * yield no gap entry.
         */
        private fun emptyProgram(start: Date, stop: Date) =
                if (stop.time - start.time > 0)
                    TvChannelProgram().apply {
                        this.start = start
                        this.stop = stop
                    }
                else null

        /**
         * The first element gets a null previous and the last a null next. A single element gets
         * both as null.
         */
        private inline fun <T> List<T>.forEachSectioned(onSection: (previous: T?, current: T, next: T?) -> Unit) {
            forEachIndexed { index, current ->
                onSection(getOrNull(index - 1), current, getOrNull(index + 1))
            }
        }
    }
}
