/*
 * Pages an unbounded, month-by-month list of dates. Each page holds every day of one month, keyed
 * by a Calendar inside that month, and the first page is the current month.
 */
package com.belvofen.webtv.client.repository.ds

import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource
import java.util.Calendar
import java.util.Date

class DatesDataSourceFactory : DataSource.Factory<Calendar, Date>() {
    override fun create(): DataSource<Calendar, Date> = DatesDataSource()

    class DatesDataSource : PageKeyedDataSource<Calendar, Date>() {
        override fun loadInitial(
            params: LoadInitialParams<Calendar>,
            callback: LoadInitialCallback<Calendar, Date>
        ) = Calendar.getInstance().let { now ->
            Calendar.getInstance()
                .apply { add(Calendar.MONTH, -1) }
                .let { previous ->
                    val next = Calendar.getInstance()
                        .apply { add(Calendar.MONTH, 1) }
                    callback.onResult(now.getDays(), previous, next)
                }
        }

        override fun loadBefore(params: LoadParams<Calendar>, callback: LoadCallback<Calendar, Date>) {
            // Arguments evaluate left to right, so the days are read before apply moves params.key
            // back one month in place. For example, a March key returns March's days and a
            // February key.
            callback.onResult(params.key.getDays(), params.key.apply { add(Calendar.MONTH, -1) }.clone() as Calendar)
        }

        override fun loadAfter(params: LoadParams<Calendar>, callback: LoadCallback<Calendar, Date>) {
            callback.onResult(params.key.getDays(), params.key.apply { add(Calendar.MONTH, 1) }.clone() as Calendar)
        }
    }

    companion object {
        /**
         * Works on a clone, so the receiver is unchanged; the range follows the month's real
         * length, such as 1..28 for February in a non-leap year.
         */
        private fun Calendar.getDays(): List<Date> = clone().let(Calendar::class.java::cast)
            .let { calendar ->
                (calendar.getActualMinimum(Calendar.DAY_OF_MONTH)..calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
                    .map {
                        calendar.set(Calendar.DAY_OF_MONTH, it)
                        calendar.time
                    }
            }
    }
}
