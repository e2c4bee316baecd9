/*
 * Tracks per-profile TV episode rows, ordered by when they were added to recents. Episodes are
 * grouped under tv_show_id. The lookup queries return only rows whose watched_times is still 0.
 * Reads return Flowables, except getSingle, which blocks along with the writes.
 */
package com.belvofen.webtv.client.repository.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.belvofen.webtv.client.repository.database.entity.TvEpisodeEntity
import io.reactivex.Flowable

@Dao
interface FeaturedTvEpisodesDao {

    @Query("""
        SELECT * FROM featured_tv_episodes 
        WHERE profile_id = :profileId
        ORDER BY time_added_to_recent
            DESC
    """)
    /**
     * Rows without a recent timestamp come last in DESC order.
     */
    fun all(profileId: Long): Flowable<List<TvEpisodeEntity>>

    /**
     * For one show and profile, lists the unwatched episodes with the oldest recent timestamp
     * first, so the first element is the earliest-added episode not yet watched.
     */
    @Query("""
        SELECT *
        FROM featured_tv_episodes 
        WHERE watched_times = 0
        AND profile_id = :profileId
        AND tv_show_id = :id
        ORDER BY time_added_to_recent
            ASC
    """)
    fun get(id: String, profileId: Long): Flowable<List<TvEpisodeEntity>>

    @Query("""
        SELECT * 
        FROM featured_tv_episodes 
        WHERE watched_times = 0
        AND id = :id
        AND profile_id = :profileId
        ORDER BY time_added_to_recent
            ASC
    """)
    /**
     * Returns null once the episode's watched_times is above 0, even though its row still exists.
     */
    fun getSingle(id: String, profileId: Long): TvEpisodeEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg episodes: TvEpisodeEntity)

    /**
     * Takes a show id, not an episode id, and removes every episode of that show for all profiles.
     */
    @Query("DELETE FROM featured_tv_episodes WHERE tv_show_id = :tvShowId")
    fun delete(tvShowId: String)

    @Query("DELETE FROM featured_tv_episodes")
    fun clear()
}
