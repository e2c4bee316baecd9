/*
 * Routes a tapped promo to one of the abstract open callbacks according to its type, reading the
 * needed ids from the promo's action options. Implementers supply only the navigation targets, and
 * handlePromoClick decides which one to call.
 */
package com.belvofen.webtv.client.future.util

import com.belvofen.webtv.client.api.entities.common.NavigatePath
import com.belvofen.webtv.client.api.entities.promo.Promo
import com.belvofen.webtv.client.api.entities.promo.PromoType

interface PromoClickHandler {

    /**
     * Returns true once a callback has been invoked, and false when the type is not handled or a
     * required id is null; for example, a TV_SHOW_EPISODE promo with no seasonId returns false
     * without opening anything.
     */
    fun handlePromoClick(promo: Promo): Boolean {
        val actionId = promo.options?.action?.id
        val tvShowId = promo.options?.action?.tvShowId
        val tvShowSeasonId = promo.options?.action?.seasonId
        when (promo.type) {
            PromoType.VOD_MOVIE -> {
                actionId ?: return false
                openMovie(actionId)
            }
            PromoType.TV_SHOW -> {
                actionId ?: return false
                openTvShow(actionId)
            }
            PromoType.TV_SHOW_SEASON -> {
                tvShowId ?: return false
                actionId ?: return false
                // Argument order matters here: the show id comes from tvShowId, while the promo's
                // own action id is passed as the season id.
                openTvShowSeason(tvShowId, actionId)
            }
            PromoType.TV_SHOW_EPISODE -> {
                tvShowId ?: return false
                tvShowSeasonId ?: return false
                actionId ?: return false
                openTvShowEpisode(tvShowId, tvShowSeasonId, actionId)
            }
            PromoType.TV_CHANNEL -> {
                // A channel promo never returns false: when the action id is null it falls back to
                // the whole channel catalog.
                promo.options?.action?.id
                    ?.let {
                        openTvChannel(it)
                    } ?: openTvCatalog()
            }
            PromoType.NAVIGATE -> {
                // A null path falls into the else branch and returns false, just like any path not
                // listed here.
                when (promo.options?.action?.path) {
                    NavigatePath.CUSTOMER_DETAILS -> openAccountDetails()
                    NavigatePath.FAVORITES -> openMyList()
                    NavigatePath.SETTINGS -> openSettings()
                    NavigatePath.ABOUT -> openAbout()
                    else -> return false
                }
            }
            else -> return false
        }
        return true
    }

    fun openMovie(movieId: String)
    fun openTvShow(tvShowId: String)
    fun openTvShowSeason(tvShowId: String, tvShowSeasonId: String)
    fun openTvShowEpisode(tvShowId: String, tvShowSeasonId: String, tvShowEpisodeId: String)
    fun openTvChannel(channelId: String)
    fun openTvCatalog()
    fun openAbout()
    fun openSettings()
    fun openAccountDetails()
    fun openMyList()
}
