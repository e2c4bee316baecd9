package com.belvofen.webtv.client.simple.model

// Playlist standing for all entries; all instances are equal regardless of selection
data class AllPlaylist(override val isSelected: Boolean = false) : Playlist() {
    /**
     * Selection is ignored on purpose, so an unselected and a selected instance compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is AllPlaylist
    }

    /**
     * A constant hash matches equals, which treats all instances as one.
     */
    override fun hashCode(): Int {
        return AllPlaylist::class.java.hashCode()
    }

    override fun clone(isSelected: Boolean): Playlist {
        return copy(isSelected)
    }
}
