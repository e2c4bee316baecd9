/*
 * Marks the popular playlist; any two instances are equal with matching hashes, whatever their
 * isSelected value.
 */
package com.belvofen.webtv.client.simple.model

data class PopularPlaylist(override val isSelected: Boolean = false) : Playlist() {

    override fun clone(isSelected: Boolean): Playlist {
        return copy(isSelected = isSelected)
    }

    override fun equals(other: Any?): Boolean {
        return other is PopularPlaylist
    }

    override fun hashCode(): Int {
        return PopularPlaylist::class.java.hashCode()
    }
}
