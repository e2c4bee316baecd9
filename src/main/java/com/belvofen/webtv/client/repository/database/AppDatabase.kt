/*
 * Defines the app's single Room database over seven entity tables and hands out its DAOs through a
 * companion object that extends AndroidSingleton. The companion overrides AndroidSingleton's
 * hooks: onCreateInstance opens "app.db" with its migrations registered, and onDestroyInstance
 * closes it. Callers get the instance via getInstance(context) and then use the abstract DAO
 * properties, which Room implements. clearAfterLogOut uses that same instance to empty the
 * per-user featured tables.
 */
package com.belvofen.webtv.client.repository.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.belvofen.webtv.client.repository.database.dao.ApplicationsDao
import com.belvofen.webtv.client.repository.database.dao.FeaturedChannelsDao
import com.belvofen.webtv.client.repository.database.dao.FeaturedMoviesDao
import com.belvofen.webtv.client.repository.database.dao.FeaturedRadioChannelsDao
import com.belvofen.webtv.client.repository.database.dao.FeaturedTvEpisodesDao
import com.belvofen.webtv.client.repository.database.dao.FeaturedTvShowsDao
import com.belvofen.webtv.client.repository.database.dao.ProfilesDao
import com.belvofen.webtv.client.repository.database.entity.ApplicationEntity
import com.belvofen.webtv.client.repository.database.entity.MovieEntity
import com.belvofen.webtv.client.repository.database.entity.Profile
import com.belvofen.webtv.client.repository.database.entity.RadioChannelEntity
import com.belvofen.webtv.client.repository.database.entity.TvChannelEntity
import com.belvofen.webtv.client.repository.database.entity.TvEpisodeEntity
import com.belvofen.webtv.client.repository.database.entity.TvShowEntity
import com.belvofen.webtv.client.repository.database.migrations.MIGRATION_23_24
import com.belvofen.webtv.client.repository.database.migrations.MIGRATION_24_25
import com.belvofen.webtv.client.repository.util.AndroidSingleton

/**
 * Raising version to 26 requires a matching migration from 25 to be added below; otherwise Room
 * throws on open, because no destructive fallback is configured.
 */
@Database(
    entities = [
        TvChannelEntity::class,
        ApplicationEntity::class,
        MovieEntity::class,
        RadioChannelEntity::class,
        Profile::class,
        TvShowEntity::class,
        TvEpisodeEntity::class,
    ],
    version = 25,
)
/**
 * Registers Converters, which lets entities store AspectRatio and Date columns as integers.
 */
@TypeConverters(Converters::class)
abstract class AppDatabase : RoomDatabase() {

    abstract val featuredChannelsDao: FeaturedChannelsDao
    abstract val appsDao: ApplicationsDao
    abstract val featuredMoviesDao: FeaturedMoviesDao
    abstract val featuredRadioChannelsDao: FeaturedRadioChannelsDao
    abstract val profilesDao: ProfilesDao
    abstract val tvEpisodesDao: FeaturedTvEpisodesDao
    abstract val tvShowsDao: FeaturedTvShowsDao

    companion object : AndroidSingleton<AppDatabase>() {
        /**
         * Only the 23→24 and 24→25 migrations are registered, so a device holding an older schema
         * cannot be upgraded and Room will fail to open the file.
         */
        override fun onCreateInstance(context: Context): AppDatabase = Room.databaseBuilder(
            context,
            AppDatabase::class.java,
            "app.db"
        )
            .addMigrations(MIGRATION_23_24)
            .addMigrations(MIGRATION_24_25)
            .build()

        /**
         * Closing an already-closed database is skipped through the isOpen check.
         */
        override fun onDestroyInstance(instance: AppDatabase) {
            if (instance.isOpen) {
                instance.close()
            }
        }

        /**
         * Clears user related information after log out:
         * * Recently Watched
         * * Most Watched
         * * Unfinished Movies
         */
        fun clearAfterLogOut(context: Context) {
            // Each clear() is a separate synchronous statement and they are not wrapped in one
            // transaction, so an exception partway leaves the earlier tables already emptied;
            // because the builder does not allow main-thread queries, this must run off the main
            // thread. The applications and profiles tables are not cleared here.
            getInstance(context).apply {
                with(featuredMoviesDao) {
                    clear()
                }
                with(featuredChannelsDao) {
                    clear()
                }
                with(featuredRadioChannelsDao) {
                    clear()
                }
                with(tvShowsDao) {
                    clear()
                }
                with(tvEpisodesDao) {
                    clear()
                }
            }
        }
    }
}
