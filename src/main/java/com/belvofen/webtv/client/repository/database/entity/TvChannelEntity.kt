/*
 * Per-profile TV channel record with optional list timestamps, watched time and an aspect ratio;
 * every field has a default.
 */
package com.belvofen.webtv.client.repository.database.entity

data class TvChannelEntity(
    var channelId: String = "",
    var profileId: Long = 0L,
    var timeAddedToFavorite: Long? = null,
    var timeAddedToRecent: Long? = null,
    var timeAddedToMostWatched: Long? = null,
    var aspectRatio: AspectRatio = AspectRatio.ASPECT_RATIO_DEFAULT,
    var watchedTime: Long = 0L
)
