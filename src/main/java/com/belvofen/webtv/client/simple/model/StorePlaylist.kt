/*
 * Playlist for one installed app, whose equality and hash use appInfo alone, so a clone with a
 * different isSelected still equals the original.
 */
package com.belvofen.webtv.client.simple.model

import android.content.pm.ApplicationInfo

data class StorePlaylist(
    val appInfo: ApplicationInfo,
    override val isSelected: Boolean = false
) : Playlist() {

    override fun equals(other: Any?) = other is StorePlaylist && other.appInfo == appInfo

    override fun hashCode() = appInfo.hashCode()

    override fun clone(isSelected: Boolean) = copy(isSelected = isSelected)
}
