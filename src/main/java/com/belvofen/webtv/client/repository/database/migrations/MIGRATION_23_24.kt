/*
 * Room migration from schema 23 to 24 that creates the featured_radio_channels table, keyed on
 * channelId plus profileId so each profile keeps one row per channel; IF NOT EXISTS keeps a rerun
 * from failing.
 */
package com.belvofen.webtv.client.repository.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object MIGRATION_23_24 : Migration(23, 24) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `featured_radio_channels` (" +
                "`channelId` TEXT NOT NULL, " +
                "`profileId` INTEGER NOT NULL, " +
                "`timeAddedToFavorite` INTEGER, " +
                "`timeAddedToRecent` INTEGER, " +
                "`timeAddedToMostListened` INTEGER, " +
                "`listenedTime` INTEGER NOT NULL, " +
                "PRIMARY KEY(`channelId`, `profileId`)" +
                ")"
        )
    }
}
