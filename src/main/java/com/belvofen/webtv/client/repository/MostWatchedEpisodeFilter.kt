/*
 * Accepts a show watched at least once that also records its last episode and season ids.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.repository.database.entity.TvShowEntity

internal object MostWatchedEpisodeFilter : (TvShowEntity) -> Boolean {
    override fun invoke(item: TvShowEntity): Boolean = item.watchedTimes > 0 &&
            item.lastEpisodeId != null && item.lastSeasonId != null
}
