/*
 * Playlist entry tied to one Genre and a selection flag; clone keeps the genre and changes only
 * the flag.
 */
package com.belvofen.webtv.client.simple.model

import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre

data class GenrePlaylist(
        val genre: Genre,
        override val isSelected: Boolean = false
) : Playlist() {

    /**
     * Equality and hash use only genre.id, so selected and unselected copies of one genre compare
     * equal.
     */
    override fun equals(other: Any?) = other is GenrePlaylist && other.genre.id == genre.id

    override fun hashCode(): Int {
        return genre.id.hashCode()
    }

    override fun clone(isSelected: Boolean): Playlist = copy(isSelected = isSelected)
}
