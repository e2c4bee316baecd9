/*
 * Handles featured_tv_shows, holding one row per show and profile with a favourite timestamp.
 * Reads are available as a Flowable list or as a blocking single lookup. Inserts replace on key
 * conflict, and deletes ignore profile.
 */
package com.belvofen.webtv.client.repository.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.belvofen.webtv.client.repository.database.entity.TvShowEntity
import io.reactivex.Flowable

@Dao
interface FeaturedTvShowsDao {

    /**
     * SQLite orders NULL lowest, so shows without a favourite time follow the favourites in DESC
     * order.
     */
    @Query("""
        SELECT * FROM featured_tv_shows 
        WHERE profile_id = :profileId
        ORDER BY time_added_to_favorites
            DESC
    """)
    fun all(profileId: Long): Flowable<List<TvShowEntity>>

    /**
     * Runs the same query as getSingle, but as a Flowable that re-emits on every change to the
     * table.
     */
    @Query("""
        SELECT * FROM featured_tv_shows 
        WHERE id = :id
        AND profile_id = :profileId
        ORDER BY time_added_to_favorites
            DESC
    """)
    fun get(id: String, profileId: Long): Flowable<List<TvShowEntity>>

    @Query("""
        SELECT * FROM featured_tv_shows 
        WHERE id = :id
        AND profile_id = :profileId
        ORDER BY time_added_to_favorites
            DESC
    """)
    /**
     * Blocking and returns null when the show has no row for the profile.
     */
    fun getSingle(id: String, profileId: Long): TvShowEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg tvShows: TvShowEntity)

    /**
     * Removes the show from every profile.
     */
    @Query("DELETE FROM featured_tv_shows WHERE id = :tvShowId")
    fun delete(tvShowId: String)

    @Query("DELETE FROM featured_tv_shows")
    fun clear()
}
