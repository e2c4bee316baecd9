/*
 * Playlist entry that holds nothing but a selection flag; clone returns a copy with that flag
 * changed.
 */
package com.belvofen.webtv.client.simple.model

data class LatestAddtionsPlaylist(
        override val isSelected: Boolean = false
) : Playlist() {

    /**
     * Every instance equals every other, whatever isSelected is, which matches the class-based
     * hashCode.
     */
    override fun equals(other: Any?) = other is LatestAddtionsPlaylist

    override fun hashCode(): Int {
        return LatestAddtionsPlaylist::class.java.hashCode()
    }

    override fun clone(isSelected: Boolean): Playlist = copy(isSelected = isSelected)
}
