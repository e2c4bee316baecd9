/*
 * Returns true only when the program's stop time is past and now is still before its start plus
 * the channel's window; a missing channel entry or window yields false.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.entities.contentitem.Window

import java.util.Date

internal class CatchupAvailableCheck(private val channelId: String, private val stop: Date, private val start: Date) : Function1<Map<String, Window?>, Boolean> {
    override fun invoke(map: Map<String, Window?>): Boolean {
        return map[channelId]?.window?.run {
            System.currentTimeMillis().let {
                stop.time < it && start.time + this > it
            }
        } ?: false
    }
}
