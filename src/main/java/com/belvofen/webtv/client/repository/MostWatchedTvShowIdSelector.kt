/*
 * Returns the tvShowId of a show entity unchanged, as a selector function.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.repository.database.entity.TvShowEntity

internal object MostWatchedTvShowIdSelector : (TvShowEntity) -> String {
    override fun invoke(item: TvShowEntity): String {
        return item.tvShowId
    }
}
