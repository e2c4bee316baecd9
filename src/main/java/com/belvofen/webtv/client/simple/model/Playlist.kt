/*
 * Base type for serializable playlists, each carrying a selection flag and a clone that changes
 * only that flag. getTitle picks display text by concrete type: string resources for the fixed
 * kinds, the wrapped item's title or name for category, language, genre and country, and the app
 * label for store playlists.
 */
package com.belvofen.webtv.client.simple.model

import android.content.Context
import com.belvofen.webtv.client.R
import java.io.Serializable

abstract class Playlist : Serializable {

    abstract val isSelected: Boolean

    abstract fun clone(isSelected: Boolean): Playlist

    fun getTitle(context: Context): String {
        // Checks run in order; any subclass not listed gets an empty title. A country without a
        // name falls back to its commonName.
        return when (this) {
            is SearchPlaylist -> context.getString(R.string.search)
            is AllPlaylist -> context.getString(R.string.all)
            is LatestAddtionsPlaylist -> context.getString(R.string.latest_additions)
            is FavoritePlaylist -> context.getString(R.string.favorite)
            is CategoryPlaylist -> category.title
            is LanguagePlaylist -> language.name
            is GenrePlaylist -> genre.title
            is CountryPlayList -> country.name ?: country.commonName
            is RecentPlaylist -> context.getString(R.string.recent)
            is MostWatchedPlaylist -> context.getString(R.string.most_watched)
            is RecommendedRadioPlaylist -> context.getString(R.string.recommended_radio_stations)
            is StorePlaylist -> appInfo.loadLabel(context.packageManager).toString()
            is PopularPlaylist -> context.getString(R.string.popular)
            else -> ""
        }
    }
}
