/*
 * Playlist entry tied to one Language and a selection flag; clone keeps the language and changes
 * only the flag.
 */
package com.belvofen.webtv.client.simple.model

import com.belvofen.webtv.client.api.entities.dictionary.language.Language

data class LanguagePlaylist(
        val language: Language,
        override val isSelected: Boolean = false
) : Playlist() {

    /**
     * Equality and hash use only language.id, so two entries for the same language id are equal
     * even when isSelected differs.
     */
    override fun equals(other: Any?) = other is LanguagePlaylist && other.language.id == language.id

    override fun hashCode(): Int {
        return language.id.hashCode()
    }

    override fun clone(isSelected: Boolean): Playlist = copy(isSelected = isSelected)
}
