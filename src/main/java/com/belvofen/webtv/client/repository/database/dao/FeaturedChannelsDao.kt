/*
 * Reads and writes the featured_channels table, where one row per channel and profile carries
 * favourite and recent timestamps plus a watch count. A channel's membership in the favourite,
 * recent or most-watched views is shown by a non-null timestamp or a positive count, not by
 * separate tables. The Flowable queries re-emit on any table change, while getSingle, insert,
 * delete and clear run synchronously.
 */
package com.belvofen.webtv.client.repository.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.belvofen.webtv.client.repository.database.entity.TvChannelEntity
import io.reactivex.Flowable

@Dao
interface FeaturedChannelsDao {

    /**
     * SQLite treats NULL as the smallest value, so in DESC order the rows with no favourite
     * timestamp come after every favourite, newest favourite first.
     */
    @Query("""
        SELECT * FROM featured_channels 
        WHERE profile_id = :profileId
        ORDER BY time_added_to_favorites
            DESC
    """)
    fun all(profileId: Long): Flowable<List<TvChannelEntity>>

    /**
     * Not filtered by profile, so the list can hold one row per profile for the same channel.
     */
    @Query("""
        SELECT * FROM featured_channels 
        WHERE id = :channelId
        ORDER BY time_added_to_favorites
            DESC
    """)
    fun get(channelId: String): Flowable<List<TvChannelEntity>>

    @Query("""
        SELECT * FROM featured_channels 
        WHERE id = :channelId
        AND profile_id = :profileId
        ORDER BY time_added_to_favorites
            DESC
    """)
    /**
     * Synchronous, and returns null when the channel has no row for that profile.
     */
    fun getSingle(channelId: String, profileId: Long): TvChannelEntity?

    @Query("""
        SELECT COUNT(time_added_to_favorites) 
        FROM featured_channels 
        WHERE time_added_to_favorites 
        NOT NULL
        AND profile_id = :profileId
    """)
    /**
     * Emits the number of this profile's rows that are currently favourites; for example, three
     * rows with timestamps and two with NULL give 3.
     */
    fun getFavoriteCount(profileId: Long): Flowable<Int>

    @Query("""
        SELECT COUNT(time_added_to_recent) 
        FROM featured_channels 
        WHERE time_added_to_recent 
        NOT NULL
        AND profile_id = :profileId
    """)
    /**
     * Counts the profile's rows that carry a recent timestamp, regardless of favourite state.
     */
    fun getRecentCount(profileId: Long): Flowable<Int>

    @Query("""
        SELECT COUNT(channel_watched_times) 
        FROM featured_channels 
        WHERE channel_watched_times 
        > 0
        AND profile_id = :profileId
    """)
    /**
     * A row counts once, whatever its watch total is, so a channel watched 5 times adds 1.
     */
    fun getMostWatchedCount(profileId: Long): Flowable<Int>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg channels: TvChannelEntity)

    /**
     * Deletes the channel for every profile, not only the current one.
     */
    @Query("DELETE FROM featured_channels WHERE id = :channelId")
    fun delete(channelId: String)

    /**
     * Empties the table for all profiles; AppDatabase.clearAfterLogOut uses this.
     */
    @Query("DELETE FROM featured_channels")
    fun clear()
}
