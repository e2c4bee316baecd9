/*
 * Handles featured_radio_channels in the same way the TV channel DAO handles its table. A row per
 * station and profile records favourite and recent times and a listen count in
 * channel_watched_times. Lists and counts are Flowables that re-emit on table changes. getSingle
 * and the writes block the calling thread.
 */
package com.belvofen.webtv.client.repository.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.belvofen.webtv.client.repository.database.entity.RadioChannelEntity
import io.reactivex.Flowable

@Dao
interface FeaturedRadioChannelsDao {

    /**
     * NULL favourite times sort after all real ones in DESC order, so non-favourite stations
     * appear at the end.
     */
    @Query("""
        SELECT * FROM featured_radio_channels 
        WHERE profile_id = :profileId
        ORDER BY time_added_to_favorites
            DESC
    """)
    fun all(profileId: Long): Flowable<List<RadioChannelEntity>>

    @Query("""
        SELECT * FROM featured_radio_channels 
        WHERE id = :channelId
        ORDER BY time_added_to_favorites
            DESC
    """)
    /**
     * No profile filter is applied, so every profile's row for this station is returned.
     */
    fun get(channelId: String): Flowable<List<RadioChannelEntity>>

    @Query("""
        SELECT * FROM featured_radio_channels 
        WHERE id = :channelId
        AND profile_id = :profileId
        ORDER BY time_added_to_favorites
            DESC
    """)
    /**
     * Blocking lookup for one station in one profile, returning null when absent.
     */
    fun getSingle(channelId: String, profileId: Long): RadioChannelEntity?

    @Query("""
        SELECT COUNT(time_added_to_favorites) 
        FROM featured_radio_channels 
        WHERE time_added_to_favorites 
        NOT NULL
        AND profile_id = :profileId
    """)
    /**
     * Counts only the profile's rows that have a favourite timestamp set.
     */
    fun getFavoriteCount(profileId: Long): Flowable<Int>

    @Query("""
        SELECT COUNT(time_added_to_recent) 
        FROM featured_radio_channels 
        WHERE time_added_to_recent 
        NOT NULL
        AND profile_id = :profileId
    """)
    /**
     * Counts the profile's rows with a recent timestamp, including rows that are also favourites.
     */
    fun getRecentCount(profileId: Long): Flowable<Int>

    @Query("""
        SELECT COUNT(channel_watched_times) 
        FROM featured_radio_channels 
        WHERE channel_watched_times 
        > 0
        AND profile_id = :profileId
    """)
    /**
     * Counts distinct stations with at least one listen; a station listened to 4 times still adds
     * 1.
     */
    fun getMostListenedCount(profileId: Long): Flowable<Int>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg channels: RadioChannelEntity)

    /**
     * Deletes the station's rows for all profiles at once.
     */
    @Query("DELETE FROM featured_radio_channels WHERE id = :channelId")
    fun delete(channelId: String)

    @Query("DELETE FROM featured_radio_channels")
    fun clear()
}
