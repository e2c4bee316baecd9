/*
 * Turns millisecond values into short localized text: a duration into one unit from minutes up to
 * 30-day months, and a date into a caller-given pattern, with empty text when input is missing.
 */
package com.belvofen.webtv.client.modern.util

import android.content.Context

import com.belvofen.webtv.client.R

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

object DateUtil {
    @JvmStatic
    fun formatTime(context: Context?, timeMillis: Long): String {
        return when {
            context == null -> ""

            // Each branch truncates to whole units and picks the largest nonzero one; e.g.
            // 90,000,000 ms is 1500 minutes and 25 hours but 1 day, so it reads as 1 day.
            TimeUnit.MILLISECONDS.toMinutes(timeMillis) == 0L -> {
                context.getString(R.string.now)
            }
            TimeUnit.MILLISECONDS.toHours(timeMillis) == 0L -> {
                val minutes = TimeUnit.MILLISECONDS.toMinutes(timeMillis).toInt()
                context.resources.getQuantityString(R.plurals.minutes, minutes, minutes)
            }
            TimeUnit.MILLISECONDS.toDays(timeMillis) == 0L -> {
                val hours = TimeUnit.MILLISECONDS.toHours(timeMillis).toInt()
                context.resources.getQuantityString(R.plurals.hours, hours, hours)
            }
            TimeUnit.MILLISECONDS.toDays(timeMillis) / 30 == 0L -> {
                val days = TimeUnit.MILLISECONDS.toDays(timeMillis).toInt()
                context.resources.getQuantityString(R.plurals.days, days, days)
            }
            else -> {
                // Months are counted as 30 days, so 45 days shows as 1 month.
                val months = (TimeUnit.MILLISECONDS.toDays(timeMillis) / 30).toInt()
                context.resources.getQuantityString(R.plurals.months, months, months)
            }
        }
    }

    @JvmStatic
    fun format(date: Date?, format: String?) = when {
        date == null -> ""
        // A blank pattern gives empty text; other patterns go to SimpleDateFormat, which rejects
        // invalid ones with an exception.
        format.isNullOrBlank() -> ""
        else -> SimpleDateFormat(format, Locale.getDefault()).format(date)
    }
}
