/*
 * Room table of application package names, each with a favourite flag. Because package_name is the
 * primary key, a REPLACE insert for a package already stored overwrites its flag.
 */
package com.belvofen.webtv.client.repository.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "applications")
data class ApplicationEntity(
    @PrimaryKey @ColumnInfo(name = "package_name") var packageName: String = "",
    @ColumnInfo(name = "is_favorite") var isFavorite: Boolean = false
)
