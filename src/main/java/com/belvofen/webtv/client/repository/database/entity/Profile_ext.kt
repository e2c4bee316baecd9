/*
 * Turns a nullable profile's restriction into scaled levels and rating strings, subject to the
 * profiles_enabled resource flag.
 */
package com.belvofen.webtv.client.repository.database.entity

import android.content.Context
import com.belvofen.webtv.client.R

fun Profile?.getPgLevel(context: Context): Int {
    val value: Int = if (context.resources.getBoolean(R.bool.profiles_enabled) && this != null)
        this.parentalRestrictions
    else
        Profile.PG_DISABLED

    // A stored restriction of 12 gives level 1200; an absent or disabled profile gives 100000.
    return value * 100
}

fun Profile?.getPgRating(context: Context): String? {
    return if (context.resources.getBoolean(R.bool.profiles_enabled) && this != null
        && this.parentalRestrictions < Profile.PG_DISABLED)
        "0-${getPgLevel(context)}"
    else
        null
}

fun Profile?.isLevelRestricted(level: Int): Boolean {
    val parentalRestriction = this?.parentalRestrictions ?: Profile.PG_DISABLED
    // Strictly greater, so a level equal to the limit is allowed.
    return level > parentalRestriction * 100
}
