/*
 * Search-results playlist identified by its query: two instances are equal when their queries
 * match, whatever isSelected holds.
 */
package com.belvofen.webtv.client.simple.model

data class SearchPlaylist(
    val query: String,
    override val isSelected: Boolean = false
) : Playlist() {

    override fun equals(other: Any?) = other is SearchPlaylist && other.query == query

    override fun hashCode() = query.hashCode()

    override fun clone(isSelected: Boolean) = copy(isSelected = isSelected)
}
