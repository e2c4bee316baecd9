/*
 * Accepts a show with a time added to recent that also records its last episode and season ids.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.repository.database.entity.TvShowEntity

internal object RecentEpisodeFilter : (TvShowEntity) -> Boolean {
    override fun invoke(item: TvShowEntity): Boolean = item.timeAddedToRecent != null &&
            item.lastEpisodeId != null && item.lastSeasonId != null
}
