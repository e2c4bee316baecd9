/*
 * Reads and writes featured_movies, whose rows are keyed by movie id and profile and hold
 * favourite, recent and unfinished timestamps together with playback progress. The observable
 * queries return Flowables, while single-row lookups and writes run synchronously.
 */
package com.belvofen.webtv.client.repository.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.belvofen.webtv.client.repository.database.entity.MovieEntity
import io.reactivex.Flowable

@Dao
interface FeaturedMoviesDao {

    /**
     * Rows without a favourite timestamp sort last, because SQLite orders NULL lowest in DESC.
     */
    @Query("""
        SELECT * FROM featured_movies 
        WHERE profile_id = :profileId
        ORDER BY time_added_to_favorites
            DESC
    """)
    fun all(profileId: Long): Flowable<List<MovieEntity>>

    @Query("""
        SELECT * FROM featured_movies 
        WHERE id = :id
        ORDER BY time_added_to_favorites
            DESC
    """)
    /**
     * Matches the id across all profiles, so the list may contain several rows.
     */
    fun get(id: String): Flowable<List<MovieEntity>>

    @Query("""
        SELECT * FROM featured_movies 
        WHERE id = :id
        AND profile_id = :profileId
        ORDER BY time_added_to_favorites
            DESC
    """)
    /**
     * The composite primary key (id, profile_id) allows at most one match; returns null when there
     * is none.
     */
    fun getSingle(id: String, profileId: Long): MovieEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg movies: MovieEntity)

    /**
     * Removes the movie from every profile's lists, not only the caller's.
     */
    @Query("DELETE FROM featured_movies WHERE id = :movieId")
    fun delete(movieId: String)

    @Query("DELETE FROM featured_movies")
    fun clear()
}
