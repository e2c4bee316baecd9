/*
 * Lists the catalog sections, each holding the string resource id of its title; declaration order
 * fixes each constant's ordinal.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import com.belvofen.webtv.client.R

/**
 * Enum representing the different catalog categories.
 */
enum class CatalogCategory(val titleRes: Int) {
    ALL_CHANNELS(R.string.all_channels),
    CATEGORIES(R.string.categories),
    GENRES(R.string.genres),
    LANGUAGES(R.string.languages),
    COUNTRIES(R.string.countries),
}
