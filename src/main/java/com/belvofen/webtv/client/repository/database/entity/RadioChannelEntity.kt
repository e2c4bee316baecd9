/*
 * Per-profile radio channel record with optional list timestamps and listened time; every field
 * has a default.
 */
package com.belvofen.webtv.client.repository.database.entity

data class RadioChannelEntity(
    var channelId: String = "",
    var profileId: Long = 0L,
    var timeAddedToFavorite: Long? = null,
    var timeAddedToRecent: Long? = null,
    var timeAddedToMostListened: Long? = null,
    var listenedTime: Long = 0L
)
