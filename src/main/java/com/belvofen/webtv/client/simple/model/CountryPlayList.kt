/*
 * Represents a country as a playlist. Equality and hash use only the country id and ignore
 * isSelected, so a selected clone still equals its unselected original.
 */
package com.belvofen.webtv.client.simple.model

import com.belvofen.webtv.client.api.entities.dictionary.country.Country

data class CountryPlayList(val country: Country, override val isSelected: Boolean = false) : Playlist() {
    override fun equals(other: Any?): Boolean {
        return other is CountryPlayList && other.country.id == country.id
    }

    override fun hashCode(): Int {
        return country.id.hashCode()
    }

    /**
     * Keeps the country and changes only the selection flag.
     */
    override fun clone(isSelected: Boolean): Playlist {
        return copy(isSelected = isSelected)
    }
}
