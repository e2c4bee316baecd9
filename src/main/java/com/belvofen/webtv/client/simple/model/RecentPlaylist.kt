/*
 * Recent playlist whose instances all compare equal and share one hash, whatever isSelected holds.
 */
package com.belvofen.webtv.client.simple.model

data class RecentPlaylist(
    override val isSelected: Boolean = false
) : Playlist() {

    override fun equals(other: Any?) = other is RecentPlaylist

    override fun hashCode() = RecentPlaylist::class.java.hashCode()

    override fun clone(isSelected: Boolean) = copy(isSelected = isSelected)
}
