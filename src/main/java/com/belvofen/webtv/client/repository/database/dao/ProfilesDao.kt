/*
 * Manages the profiles table, where every call returns an RxJava type. Room runs each call only
 * when the returned value is subscribed. The Flowable properties re-emit on table changes, whereas
 * insert and the deletes complete once. Logging out through AppDatabase.clearAfterLogOut does not
 * touch this table.
 */
package com.belvofen.webtv.client.repository.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.belvofen.webtv.client.repository.database.entity.Profile
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface ProfilesDao {

    @get:Query("""SELECT * FROM profiles """)
    val allProfiles : Flowable<List<Profile>>

    /**
     * The Single yields the SQLite row id of the written row. REPLACE overwrites an existing
     * profile that has the same primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertProfile(profile: Profile) : Single<Long>

    /**
     * Emits an empty list, rather than nothing, when no profile has that id.
     */
    @Query("""SELECT * FROM profiles WHERE id = :id""")
    fun getProfile(id: Long) : Flowable<List<Profile>>

    @get:Query("""SELECT COUNT(*) FROM profiles""")
    val profilesCount : Flowable<Int>

    /**
     * Counts profiles whose parental_control_enabled column is stored as 1.
     */
    @get:Query("""SELECT COUNT(*) FROM profiles WHERE parental_control_enabled = 1""")
    val profilesWithPgRatingEnabledCount : Flowable<Int>

    /**
     * Matches the row by the entity's primary key, and completes normally when no row matches.
     */
    @Delete
    fun deleteProfile(profile: Profile) : Completable

    @Query("DELETE FROM profiles WHERE id = :id")
    fun deleteProfile(id: Long): Completable

    @Query("DELETE FROM profiles")
    fun clear(): Completable
}
