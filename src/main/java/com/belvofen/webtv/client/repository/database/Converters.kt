/*
 * Converts the custom column types to SQLite integers for Room. AspectRatio is stored as its enum
 * ordinal, and Date is stored as epoch milliseconds.
 */
package com.belvofen.webtv.client.repository.database

import androidx.room.TypeConverter
import com.belvofen.webtv.client.repository.database.entity.AspectRatio
import java.util.Date
import kotlin.jvm.JvmStatic

object Converters {
    @TypeConverter
    @JvmStatic
    fun AspectRatio?.toInt(): Int {
        // A null ratio is stored as the DEFAULT ordinal (0), so a null is never written to the
        // column.
        return this?.ordinal ?: AspectRatio.ASPECT_RATIO_DEFAULT.ordinal
    }

    @TypeConverter
    @JvmStatic
    fun Int.toAspectRatio(): AspectRatio? {
        // An ordinal outside the enum, such as 7 from a row written by a larger enum, falls back
        // to ASPECT_RATIO_DEFAULT instead of throwing; reordering the enum entries silently
        // changes the meaning of stored rows.
        return AspectRatio.values().getOrNull(this) ?: AspectRatio.ASPECT_RATIO_DEFAULT
    }

    @TypeConverter
    @JvmStatic
    fun Date?.dateToLong(): Long? {
        return this?.time
    }

    @TypeConverter
    @JvmStatic
    fun Long?.longToDate(): Date? {
        return this?.let { Date(it) }
    }
}
