/*
 * Room row for one movie in one profile, with the composite primary key (id, profile_id). Nullable
 * timestamps record whether the movie is a favourite, recent or unfinished. Playback position,
 * total duration and watch count track progress.
 */
package com.belvofen.webtv.client.repository.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(
    tableName = "featured_movies",
    primaryKeys = [
        "id",
        "profile_id"
    ]
)
/**
 * The defaultValue settings apply only to SQL inserts that omit the column, because Room's own
 * inserts write every field.
 */
data class MovieEntity(
    @ColumnInfo(name = "id") var movieId: String = "",
    @ColumnInfo(name = "profile_id", index = true) var profileId: Long = 0L,
    @ColumnInfo(name = "time_added_to_favorites", defaultValue = "NULL") var timeAddedToFavorite: Long? = null,
    @ColumnInfo(name = "time_added_to_recent", defaultValue = "NULL") var timeAddedToRecent: Long? = null,
    @ColumnInfo(name = "time_added_to_unfinished", defaultValue = "NULL") var timeAddedToUnfinished: Long? = null,
    @ColumnInfo(name = "playback_position", defaultValue = "0") var playbackPosition: Long = 0L,
    @ColumnInfo(name = "total_duration", defaultValue = "0") var totalDuration: Long = 0L,
    @ColumnInfo(name = "aspect_ratio") var aspectRatio: AspectRatio = AspectRatio.ASPECT_RATIO_DEFAULT,
    @ColumnInfo(name = "watched_times", defaultValue = "0") var watchedTimes: Int = 0,
)
