/*
 * Groups stateless helpers: Java serialization to and from byte arrays, dp-to-pixel conversion
 * using the system display density, and formatting a millisecond duration as a localized count of
 * its largest non-zero unit. The units run minutes, hours, days, then 30-day months.
 */
package com.belvofen.webtv.client.simple.util

import android.content.Context
import android.content.res.Resources

import com.belvofen.webtv.client.R

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import java.util.concurrent.TimeUnit

object Convert {
    @Throws(IOException::class)
    fun toBytes(serializable: Serializable): ByteArray {
        return ByteArrayOutputStream().use { baos ->
            val oos = ObjectOutputStream(baos)
            oos.writeObject(serializable)
            // ObjectOutputStream buffers internally, so it is flushed before the bytes are read;
            // otherwise the array could be incomplete.
            oos.flush()
            baos.toByteArray()
        }
    }

    @Throws(IOException::class, ClassNotFoundException::class)
    fun toSerializable(byteArray: ByteArray): Serializable {
        val bais = ByteArrayInputStream(byteArray)
        return ObjectInputStream(bais).use { ois ->
            ois.readObject() as Serializable
        }
    }

    fun toPx(dp: Float): Int {
        val density = Resources.getSystem().displayMetrics.density
        // The product is truncated, not rounded: 1.3 dp at density 2.625 gives 3.4125, which
        // becomes 3 px.
        return (dp * density).toInt()
    }

    fun formatTime(context: Context?, millis: Long): String {
        return when {
            // With no context there are no resources to read, so the result is an empty string.
            context == null -> {
                ""
            }
            // Anything under one full minute, for example 59 999 ms, shows as "now".
            TimeUnit.MILLISECONDS.toMinutes(millis) == 0L -> {
                context.getString(R.string.now)
            }
            TimeUnit.MILLISECONDS.toHours(millis) == 0L -> {
                val num = TimeUnit.MILLISECONDS.toMinutes(millis).toInt()
                context.resources.getQuantityString(R.plurals.minutes, num, num)
            }
            // For example, 5 400 000 ms is 90 minutes, so toHours gives 1 and the hours plural is
            // used with 1.
            TimeUnit.MILLISECONDS.toDays(millis) == 0L -> {
                val num = TimeUnit.MILLISECONDS.toHours(millis).toInt()
                context.resources.getQuantityString(R.plurals.hours, num, num)
            }
            // Months are taken as 30 days: 29 days stays in days, while 45 days gives 45 / 30 = 1
            // month.
            TimeUnit.MILLISECONDS.toDays(millis) / 30L == 0L -> {
                val num = TimeUnit.MILLISECONDS.toDays(millis).toInt()
                context.resources.getQuantityString(R.plurals.days, num, num)
            }
            else -> {
                val num = (TimeUnit.MILLISECONDS.toDays(millis) / 30L).toInt()
                context.resources.getQuantityString(R.plurals.months, num, num)
            }
        }
    }
}
