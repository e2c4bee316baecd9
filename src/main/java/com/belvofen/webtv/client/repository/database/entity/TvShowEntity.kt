/*
 * Holds one profile's stored state for a show: three timestamps, the last episode and season with
 * its position and duration, and a watch count.
 */
package com.belvofen.webtv.client.repository.database.entity

/**
 * All properties have defaults, so an empty instance needs no arguments.
 */
data class TvShowEntity(
    var tvShowId: String = "",
    var profileId: Long = 0,
    var timeAddedToFavorite: Long? = null,
    var timeAddedToRecent: Long? = null,
    var timeAddedToUnfinished: Long? = null,
    var lastEpisodeId: String? = null,
    var lastSeasonId: String? = null,
    var lastEpisodePosition: Long = 0,
    var lastEpisodeDuration: Long = 0,
    var watchedTimes: Int = 0
)
