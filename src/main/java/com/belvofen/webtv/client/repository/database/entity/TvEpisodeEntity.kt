/*
 * Holds one profile's stored state for an episode: favorite, recent and unfinished timestamps,
 * playback position, duration and aspect ratio.
 */
package com.belvofen.webtv.client.repository.database.entity

/**
 * Every property has a default, so an instance can be built with no arguments.
 */
data class TvEpisodeEntity(
    var episodeId: String = "",
    var profileId: Long = 0,
    var timeAddedToFavorite: Long? = null,
    var timeAddedToRecent: Long? = null,
    var timeAddedToUnfinished: Long? = null,
    var playbackPosition: Long = 0L,
    var totalDuration: Long = 0L,
    var aspectRatio: AspectRatio = AspectRatio.ASPECT_RATIO_DEFAULT
)
