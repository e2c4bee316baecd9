/*
 * A value for one guide cell; the fragment copies it with clipped times when fitting programs to
 * the day. Whether it is a gap depends only on program being null, and liveness is recomputed from
 * the clock on every read.
 */
package com.belvofen.webtv.client.future.ui.veiw.epg.entity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * One cell of a program guide row: a program of [channelId], or a gap (no [program]) that fills the
 * time between two programs.
 */
data class ProgramGuideSchedule<T>(
    val id: Long,
    val startsAtMillis: Long,
    val endsAtMillis: Long,
    val isBlackedOut: Boolean,
    val displayTitle: String?,
    val hasCatchup: Boolean,
    val isRecorded: LiveData<Boolean>,
    val channelId: String,
    val program: T?
) {
    /**
     * Live while the current time falls inside the schedule, start included.
     */
    val isLive: Boolean
        get() = System.currentTimeMillis() in startsAtMillis until endsAtMillis

    /**
     * Gaps get no click, long-click or focus listeners in a row, and program-id lookups skip them.
     */
    val isGap: Boolean
        get() = program == null

    companion object {
        /**
         * Maps the caller's parameter names onto the fields; program is non-null here, so the
         * result is never a gap.
         */
        fun <T> createScheduleWithProgram(
            id: Long,
            startTimeUtcMillis: Long,
            endTimeUtcMillis: Long,
            isBlackedOut: Boolean,
            title: String?,
            hasFollowOverTvAccess: Boolean,
            isRecorded: LiveData<Boolean>,
            channelId: String,
            program: T,
        ) = ProgramGuideSchedule(
            id = id,
            startsAtMillis = startTimeUtcMillis,
            endsAtMillis = endTimeUtcMillis,
            isBlackedOut = isBlackedOut,
            displayTitle = title,
            hasCatchup = hasFollowOverTvAccess,
            isRecorded = isRecorded,
            channelId = channelId,
            program = program,
        )

        /**
         * Every gap has id -1 and its own LiveData fixed at false, so the recorded mark never
         * shows on a gap.
         */
        fun <T> createGap(from: Long, to: Long, channelId: String) = ProgramGuideSchedule<T>(
            id = -1L,
            startsAtMillis = from,
            endsAtMillis = to,
            isBlackedOut = false,
            displayTitle = null,
            hasCatchup = false,
            isRecorded = MutableLiveData(false),
            channelId = channelId,
            program = null,
        )
    }
}
