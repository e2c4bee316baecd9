/*
 * Recommended radio playlist whose instances all compare equal and hash alike, whatever isSelected
 * holds, so a clone keeps its identity.
 */
package com.belvofen.webtv.client.simple.model

data class RecommendedRadioPlaylist(
    override val isSelected: Boolean = false
) : Playlist() {

    override fun equals(other: Any?) = other is RecommendedRadioPlaylist

    override fun hashCode() = RecommendedRadioPlaylist::class.java.hashCode()

    override fun clone(isSelected: Boolean) = copy(isSelected = isSelected)
}
