/*
 * Gives access to the applications table, keyed by package name. Most reads return Flowables,
 * which re-emit whenever the table changes. getSingle and the write methods run synchronously on
 * the calling thread. replaceAll combines clear and insert to rebuild the whole table.
 */
package com.belvofen.webtv.client.repository.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.belvofen.webtv.client.repository.database.entity.ApplicationEntity
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
abstract class ApplicationsDao {
    /**
     * Room stores Boolean as INTEGER, so favourites are matched with 1.
     */
    @Query("SELECT package_name FROM applications WHERE is_favorite = 1")
    abstract fun getFavoriteApps(): Flowable<List<String>>

    /**
     * Synchronous lookup that returns null when the package has no row.
     */
    @Query("SELECT * FROM applications WHERE package_name = :packageName")
    abstract fun getSingle(packageName: String): ApplicationEntity?

    @Query("SELECT package_name FROM applications")
    abstract fun getInstalledApps(): Flowable<List<String>>

    /**
     * Emits once with the row count at subscription; unlike the Flowables, it does not track later
     * changes.
     */
    @Query("SELECT COUNT(*) FROM applications")
    abstract fun count(): Single<Int>

    /**
     * Room's Flowable does not emit while no row matches, so a subscriber waits silently rather
     * than receiving null.
     */
    @Query("SELECT * FROM applications WHERE package_name = :packageName")
    abstract fun get(packageName: String): Flowable<ApplicationEntity?>

    fun replaceAll(vararg apps: ApplicationEntity) {
        clear()
        insert(*apps)
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(vararg entities: ApplicationEntity)

    @Query("DELETE FROM applications")
    abstract fun clear()

    @Delete
    abstract fun delete(vararg entities: ApplicationEntity)
}
