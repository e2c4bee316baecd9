/*
 * Marks the most-watched playlist; any two instances are equal with matching hashes, whatever
 * their isSelected value.
 */
package com.belvofen.webtv.client.simple.model

data class MostWatchedPlaylist(override val isSelected: Boolean = false) : Playlist() {

    override fun clone(isSelected: Boolean): Playlist {
        return copy(isSelected = isSelected)
    }

    override fun equals(other: Any?): Boolean {
        return other is MostWatchedPlaylist
    }

    override fun hashCode(): Int {
        return MostWatchedPlaylist::class.java.hashCode()
    }
}
