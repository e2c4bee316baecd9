/*
 * Represents a category as a playlist. Equality and hash use only the category id and ignore
 * isSelected, so a selected clone still equals its unselected original.
 */
package com.belvofen.webtv.client.simple.model

import com.belvofen.webtv.client.api.entities.contentgroup.category.Category

data class CategoryPlaylist(val category: Category, override val isSelected: Boolean = false) : Playlist() {
    override fun equals(other: Any?): Boolean {
        return other is CategoryPlaylist && other.category.id == category.id
    }

    override fun hashCode(): Int {
        return category.id.hashCode()
    }

    /**
     * Keeps the category and changes only the selection flag.
     */
    override fun clone(isSelected: Boolean): Playlist {
        return copy(isSelected = isSelected)
    }
}
