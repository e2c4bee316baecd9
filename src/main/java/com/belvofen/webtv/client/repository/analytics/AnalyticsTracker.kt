/*
 * Declares the app's analytics events for views, login, favorites, watch time and playback errors.
 * It supplies one shared instance through AndroidSingleton, whose onCreateInstance here builds a
 * FirebaseAnalyticsTracker.
 */
package com.belvofen.webtv.client.repository.analytics

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import com.belvofen.webtv.client.repository.util.AndroidSingleton

interface AnalyticsTracker {
    fun logTvChannelView(channelId: String)
    fun logMovieView(movieId: String)
    fun logView(activity: Activity)
    fun logView(fragment: Fragment)
    fun logLogin()
    fun logTvChannelFavorite(tvChannelId: String, isFavorite: Boolean)
    fun logRadioChannelFavorite(radioChannelId: String, isFavorite: Boolean)
    fun logMovieFavorite(movieId: String, isFavorite: Boolean)
    fun logMovieWatched(movieId: String, duration: Long)
    fun logTvChannelPlaybackError(tvChannelId: String, sourceUrl: String, error: Throwable)
    fun logRadioChannelPlaybackError(radioChannelId: String, sourceUrl: String, error: Throwable)
    fun logMoviePlaybackError(movieId: String, sourceUrl: String, error: Throwable)

    companion object : AndroidSingleton<AnalyticsTracker>() {
        // Content type labels sent with each event, so reports can tell TV channels, radio, movies
        // and screens apart.
        const val TYPE_CHANNEL = "Tv Channel"
        const val TYPE_RADIO_CHANNEL = "Radio Channel"
        const val TYPE_MOVIE = "Movie"
        const val TYPE_ACTIVITY = "Activity"
        const val TYPE_FRAGMENT = "Fragment"

        // Event name the Firebase tracker uses for all three playback error methods.
        const val EVENT_ERROR = "Error"

        override fun onCreateInstance(context: Context): AnalyticsTracker = FirebaseAnalyticsTracker(context)
    }
}
