/*
 * Room migration from 24 to 25 adding a watchedTimes counter to featured_movies and
 * featured_tv_shows; NOT NULL columns need DEFAULT 0 so existing rows get a value.
 */
package com.belvofen.webtv.client.repository.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object MIGRATION_24_25 : Migration(24, 25) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE featured_movies ADD COLUMN watchedTimes INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE featured_tv_shows ADD COLUMN watchedTimes INTEGER NOT NULL DEFAULT 0")
    }
}
