/*
 * Sends each AnalyticsTracker call to Firebase Analytics as a named event with a parameter bundle
 * built by bundleOf. Item views, screen views and watch time share the view_item event. Favorites
 * share ADD_TO_WISHLIST. Each event is told apart by CONTENT_TYPE and by ITEM_ID or ITEM_NAME.
 * Playback errors go to the custom Error event with the source URL, a number from getStatusCode
 * and the full stack trace text. Only the login event carries the device id from DeviceRepository.
 */
package com.belvofen.webtv.client.repository.analytics

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.fragment.app.Fragment
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.util.ApiException
import com.belvofen.webtv.client.repository.util.bundleOf
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import io.reactivex.exceptions.CompositeException

class FirebaseAnalyticsTracker(
    context: Context
) : AnalyticsTracker {
    private val analytics = FirebaseAnalytics.getInstance(context)
    private val deviceRepository = DeviceRepository.getInstance(context)

    /**
     * Runs after analytics and deviceRepository are set, since Kotlin runs property initializers
     * and init blocks in the order written.
     */
    init {
        FirebaseApp.initializeApp(context)
    }

    override fun logTvChannelView(channelId: String) {
        analytics.logEvent("view_item", bundleOf(
            FirebaseAnalytics.Param.ITEM_ID to channelId,
            FirebaseAnalytics.Param.CONTENT_TYPE to AnalyticsTracker.TYPE_CHANNEL
        ))
    }

    override fun logMovieView(movieId: String) {
        analytics.logEvent("view_item", bundleOf(
            FirebaseAnalytics.Param.ITEM_ID to movieId,
            FirebaseAnalytics.Param.CONTENT_TYPE to AnalyticsTracker.TYPE_MOVIE,
        ))
    }

    /**
     * Screens have no id, so the runtime class name goes in ITEM_NAME, and a subclass is logged
     * under its own name.
     */
    override fun logView(activity: Activity) {
        analytics.logEvent("view_item", bundleOf(
            FirebaseAnalytics.Param.ITEM_NAME to activity::class.java.name,
            FirebaseAnalytics.Param.CONTENT_TYPE to AnalyticsTracker.TYPE_ACTIVITY,
        ))
    }

    override fun logView(fragment: Fragment) {
        analytics.logEvent("view_item", bundleOf(
            FirebaseAnalytics.Param.ITEM_NAME to fragment::class.java.name,
            FirebaseAnalytics.Param.CONTENT_TYPE to AnalyticsTracker.TYPE_FRAGMENT,
        ))
    }

    /**
     * Sends the device id under the UDID key and attaches no account data.
     */
    override fun logLogin() {
        analytics.logEvent(FirebaseAnalytics.Event.LOGIN, bundleOf(
            "UDID" to deviceRepository.uuid
        ))
    }

    /**
     * Both adding and removing a favorite log ADD_TO_WISHLIST, and isFavorite tells which one
     * happened.
     */
    override fun logTvChannelFavorite(tvChannelId: String, isFavorite: Boolean) {
        analytics.logEvent(FirebaseAnalytics.Event.ADD_TO_WISHLIST, bundleOf(
            FirebaseAnalytics.Param.ITEM_ID to tvChannelId,
            FirebaseAnalytics.Param.CONTENT_TYPE to AnalyticsTracker.TYPE_CHANNEL,
            "isFavorite" to isFavorite
        ))
    }

    override fun logRadioChannelFavorite(radioChannelId: String, isFavorite: Boolean) {
        analytics.logEvent(FirebaseAnalytics.Event.ADD_TO_WISHLIST, bundleOf(
            FirebaseAnalytics.Param.ITEM_ID to radioChannelId,
            FirebaseAnalytics.Param.CONTENT_TYPE to AnalyticsTracker.TYPE_RADIO_CHANNEL,
            "isFavorite" to isFavorite
        ))
    }

    override fun logMovieFavorite(movieId: String, isFavorite: Boolean) {
        analytics.logEvent(FirebaseAnalytics.Event.ADD_TO_WISHLIST, bundleOf(
            FirebaseAnalytics.Param.ITEM_ID to movieId,
            FirebaseAnalytics.Param.CONTENT_TYPE to AnalyticsTracker.TYPE_MOVIE,
            "isFavorite" to isFavorite
        ))
    }

    /**
     * Uses the same view event as logMovieView and differs only by the extra watchTime key.
     */
    override fun logMovieWatched(movieId: String, duration: Long) {
        analytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundleOf(
            FirebaseAnalytics.Param.ITEM_ID to movieId,
            "watchTime" to duration,
            FirebaseAnalytics.Param.CONTENT_TYPE to AnalyticsTracker.TYPE_MOVIE
        ))
    }

    /**
     * Log.getStackTraceString turns the whole trace, causes included, into one string parameter.
     */
    override fun logTvChannelPlaybackError(tvChannelId: String, sourceUrl: String, error: Throwable) {
        analytics.logEvent(AnalyticsTracker.EVENT_ERROR, bundleOf(
            FirebaseAnalytics.Param.ITEM_ID to tvChannelId,
            FirebaseAnalytics.Param.CONTENT_TYPE to AnalyticsTracker.TYPE_CHANNEL,
            FirebaseAnalytics.Param.SOURCE to sourceUrl,
            "http_status" to getStatusCode(error),
            "error" to Log.getStackTraceString(error)
        ))
    }

    override fun logRadioChannelPlaybackError(radioChannelId: String, sourceUrl: String, error: Throwable) {
        analytics.logEvent(AnalyticsTracker.EVENT_ERROR, bundleOf(
            FirebaseAnalytics.Param.ITEM_ID to radioChannelId,
            FirebaseAnalytics.Param.CONTENT_TYPE to AnalyticsTracker.TYPE_RADIO_CHANNEL,
            FirebaseAnalytics.Param.SOURCE to sourceUrl,
            "http_status" to getStatusCode(error),
            "error" to Log.getStackTraceString(error)
        ))
    }

    override fun logMoviePlaybackError(movieId: String, sourceUrl: String, error: Throwable) {
        analytics.logEvent(AnalyticsTracker.EVENT_ERROR, bundleOf(
            FirebaseAnalytics.Param.ITEM_ID to movieId,
            FirebaseAnalytics.Param.CONTENT_TYPE to AnalyticsTracker.TYPE_MOVIE,
            FirebaseAnalytics.Param.SOURCE to sourceUrl,
            "http_status" to getStatusCode(error),
            "error" to Log.getStackTraceString(error)
        ))
    }

    /**
     * Finds a number in known exception types: the HTTP response code, the ApiException code, or
     * the type field of InvalidContentTypeException. CompositeException and ExoPlaybackException
     * are unwrapped recursively, and anything else, null included, gives 0. For example, a
     * composite whose first entry is a source ExoPlaybackException wrapping a 404
     * InvalidResponseCodeException yields 404.
     */
    private fun getStatusCode(error: Throwable?): Int = when(error) {
        is HttpDataSource.InvalidContentTypeException -> error.type
        is HttpDataSource.InvalidResponseCodeException -> error.responseCode
        is ApiException -> error.code
        is CompositeException -> getStatusCode(error.exceptions.firstOrNull())
        is ExoPlaybackException -> getStatusCode(when(error.type) {
            // Each accessor is read only for its own type, and any other type maps to null and so
            // to 0.
            ExoPlaybackException.TYPE_SOURCE -> error.sourceException
            ExoPlaybackException.TYPE_RENDERER -> error.rendererException
            ExoPlaybackException.TYPE_UNEXPECTED -> error.unexpectedException
            else -> null
        })
        else -> 0
    }
}
